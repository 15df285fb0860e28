package com.evtavan.xtrip.common.l10n.model;

/**
 * Creates localized messages from resource keys.
 */
public class L10nResourcesManager {

    public static L10nMessage createL10nMessage(String key) {
        return new L10nMessage(key);
    }
}
