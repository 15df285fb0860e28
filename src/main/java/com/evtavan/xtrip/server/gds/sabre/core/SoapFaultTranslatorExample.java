/*
 * Runs one fault text by hand. It wraps args[0] in a server SOAP fault and passes it to
 * SoapFaultTranslatorAdvice.handleException, with a fresh message context. If args[1] is given,
 * the context also holds an account with that PCC. The call runs inside a session logged as opened
 * and closed. The output is either the returned flag, where false means the failure is left to the
 * caller, or the thrown Xeption with its localization key when it has one.
 */
package com.evtavan.xtrip.server.gds.sabre.core;

import com.evtavan.bof.midoffice.ibus.IBusMidofficeContextKeys;
import com.evtavan.xtrip.common.gds.sabre.core.model.ISabreGdsAccount;
import com.evtavan.xtrip.common.model.EntityContainer;
import com.evtavan.xtrip.common.model.Xeption;
import com.evtavan.xtrip.server.gds.sabre.core.log.SabreSessionsLog;
import com.evtavan.xtrip.server.ibus.components.MessageContext;

import java.util.UUID;

import org.jibx.ws.soap.SoapFault;
import org.jibx.ws.soap.SoapFaultException;

/**
 * Plays the bus's part: runs a Sabre SOAP fault text (args[0]) through the advice in a session of the account
 * whose primary PCC is args[1], when given.
 */
public class SoapFaultTranslatorExample {

    public static void main(String[] args) throws Exception {
        // With no second argument, the context stays empty and null is logged as the PCC.
        String pcc = args.length > 1 ? args[1] : null;
        MessageContext ctx = new MessageContext();
        if (pcc != null) {
            // The lambda supplies getPrimaryPCC, the interface's only method.
            ISabreGdsAccount account = () -> pcc;
            ctx.put(IBusMidofficeContextKeys.GDS_ACCOUNT, new EntityContainer<>(account));
        }
        String sessionId = UUID.randomUUID().toString();
        SabreSessionsLog.reportCreate(sessionId, System.getProperty("user.name"), "SoapFaultTranslatorExample", pcc);
        try {
            boolean handled = new SoapFaultTranslatorAdvice().handleException(
                    new SoapFaultException(new SoapFault(SoapFault.FAULT_CODE_SERVER, args[0], null)), ctx);
            SabreSessionsLog.logInfoLine("Failure left to the caller: handleException returned " + handled);
        } catch (Xeption x) {
            SabreSessionsLog.logInfoLine("Xeption: " + (x.getL10nMessage() != null
                    ? "l10n key = " + x.getL10nMessage().getKey() + " | " : "") + "message = " + x.getMessage());
        } finally {
            // Running in finally, the close is logged even when the advice throws something other
            // than Xeption.
            SabreSessionsLog.reportClose(sessionId);
        }
    }
}
