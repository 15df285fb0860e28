package com.evtavan.xtrip.common.gds.l10n;

/**
 * Resource keys of the GDS messages.
 */
public class Messages {

    public static final String DISCONNECTING_THE_BOOKING_SYSTEM = "DISCONNECTING_THE_BOOKING_SYSTEM";
}
