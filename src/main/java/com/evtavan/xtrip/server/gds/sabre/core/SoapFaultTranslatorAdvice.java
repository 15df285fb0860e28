/*
 * Converts Sabre SOAP faults raised during a message exchange into the application's own
 * exceptions, so callers get a localized reason instead of the raw fault text. The fault message
 * is matched against known texts in a fixed order, and the first match throws. The Host TA limit
 * case throws nothing: it looks up the account's primary PCC in the message context and logs it.
 * All other faults, and that limit case, are handed to the base advice.
 */
package com.evtavan.xtrip.server.gds.sabre.core;

import com.evtavan.bof.midoffice.ibus.IBusMidofficeContextKeys;
import com.evtavan.xtrip.common.gds.l10n.Messages;
import com.evtavan.xtrip.common.gds.sabre.core.model.ISabreGdsAccount;
import com.evtavan.xtrip.common.l10n.model.L10nResourcesManager;
import com.evtavan.xtrip.common.model.EntityContainer;
import com.evtavan.xtrip.common.model.Xeption;
import com.evtavan.xtrip.server.gds.sabre.core.log.SabreSessionsLog;
import com.evtavan.xtrip.server.ibus.components.BaseAdvice;
import com.evtavan.xtrip.server.ibus.components.MessageContext;

import org.apache.commons.lang.StringUtils;
import org.jibx.ws.soap.SoapFaultException;

public class SoapFaultTranslatorAdvice extends BaseAdvice {

    @Override
    public boolean handleException(Throwable e, MessageContext ctx) throws Exception {
        // Only a SoapFaultException with a non-blank message is examined; any other throwable, or
        // a fault with an empty or whitespace message, goes straight to the base handler.
        if (e instanceof SoapFaultException && !StringUtils.isBlank(e.getMessage())) {
            // This check uses a prefix, so extra text after it still matches; the branches after
            // it need an exact match, and the last two need only a substring.
            if (e.getMessage().startsWith("Unable to connect to ICE security system")) {
                // Each translated Xeption carries a localization key for the user, the raw fault
                // text, and the original fault as its cause.
                throw new Xeption(L10nResourcesManager.createL10nMessage("AIRLINE_DISCONNECT_NEED_NEW_BOOKING_REQUEST"),
                        null, "Unable to connect to ICE security system", e);
            } else if (e.getMessage().equals("Service provider invocation timed out")) {
                throw new Xeption(L10nResourcesManager.createL10nMessage(Messages.DISCONNECTING_THE_BOOKING_SYSTEM),
                        null, "Service provider invocation timed out", e);
            } else if (e.getMessage().equals("Unable to internalize message")) {
                throw new Xeption(L10nResourcesManager.createL10nMessage("NO_REPLY_FROM_SERVER"),
                        null, "Unable to internalize message", e);
            } else if (e.getMessage().equals("System is currently unavailable. Please try again later.")) {
                throw new Xeption(L10nResourcesManager.createL10nMessage("GDS_SABRE_EXCEPTION_THE_SYSTEM_IS_CURRENTLY_UNAVAILABLE_REPEAT_QUERY_AFTER_A_FEW_MINUTES"),
                        null, "System is currently unavailable. Please try again later.", e);
            } else if (e.getMessage().equals("Service provider responded with invalid response")) {
                throw new Xeption(L10nResourcesManager.createL10nMessage("NO_REPLY_FROM_SERVER"),
                        null, "Service provider responded with invalid response", e);
            } else if (e.getMessage().equals("Authentication failed")) {
                throw new Xeption(L10nResourcesManager.createL10nMessage("WRONG_LOGIN_PASSWORD"),
                        null, "Authentication failed", e);
            } else if (e.getMessage().equals("Service provider invocation failure")) {
                throw new Xeption(L10nResourcesManager.createL10nMessage("NO_REPLY_FROM_SERVER"),
                        null, "Service provider invocation failure", e);
            } else if (e.getMessage().equals("System is unable to connect to messaging system")) {
                throw new Xeption(L10nResourcesManager.createL10nMessage(Messages.DISCONNECTING_THE_BOOKING_SYSTEM),
                        null, "System is unable to connect to messaging system", e);

            } else if (e.getMessage().contains("Unable to perform context change")) {
                // Unlike the other branches, this one gives the user fixed text through forEndUser
                // instead of a localization key.
                throw Xeption.forEndUser("Разрыв соединения с системой бронирования. Если Вы пытались выписать билет или аннулировать заказ, то необходимо обратиться в колл-центр для проверки статуса бронирования");
            } else if (e.getMessage().contains("You have reached the limit of Host TAs allocated to you")) {
                String ipcc;
                // The account is read from the message context under the GDS account key and cast,
                // so the container is expected to hold an ISabreGdsAccount.
                EntityContainer<?> accountCtr =
                        (EntityContainer<?>) ctx.getMandatoryObject(IBusMidofficeContextKeys.GDS_ACCOUNT);
                if (accountCtr != null) {
                    ISabreGdsAccount sabreGdsAccount = (ISabreGdsAccount) accountCtr.getEntity();
                    ipcc = sabreGdsAccount.getPrimaryPCC();
                } else {
                    // With no account in the context, the literal "undefined" is logged as the
                    // PCC.
                    ipcc = "undefined";
                }
                SabreSessionsLog.reportReachedLimit(ipcc);
            }
        }
        // Reached for any fault that no branch matched, and after the limit case; each translating
        // branch has already thrown.
        return super.handleException(e, ctx);
    }
}
