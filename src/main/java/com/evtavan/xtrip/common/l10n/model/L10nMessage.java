package com.evtavan.xtrip.common.l10n.model;

/**
 * A localized message, named by its resource key.
 */
public class L10nMessage {

    private final String key;

    public L10nMessage(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
