package com.evtavan.xtrip.server.ibus.components;

/**
 * An advice of the bus; the base handles no failure and leaves it to the caller.
 */
public class BaseAdvice {

    public boolean handleException(Throwable e, MessageContext ctx) throws Exception {
        return false;
    }
}
