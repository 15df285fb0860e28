package com.evtavan.xtrip.common.model;

import com.evtavan.xtrip.common.l10n.model.L10nMessage;

/**
 * An error meant for the user: a localized message key where there is one, and the technical text.
 */
public class Xeption extends Exception {

    private final L10nMessage l10nMessage;

    public Xeption(L10nMessage l10nMessage, String details, String message, Throwable cause) {
        super(message, cause);
        this.l10nMessage = l10nMessage;
    }

    public static Xeption forEndUser(String text) {
        return new Xeption(null, null, text, null);
    }

    public L10nMessage getL10nMessage() {
        return l10nMessage;
    }
}
