package com.evtavan.bof.midoffice.ibus;

/**
 * Keys of the objects that the midoffice puts in a bus message context.
 */
public class IBusMidofficeContextKeys {

    public static final String GDS_ACCOUNT = "GDS_ACCOUNT";
}
