package com.evtavan.xtrip.server.ibus.components;

import java.util.HashMap;

/**
 * The objects that travel with one bus message, by key.
 */
public class MessageContext extends HashMap<String, Object> {

    public Object getMandatoryObject(String key) {
        return get(key);
    }
}
