package com.evtavan.xtrip.common.gds.sabre.core.model;

/**
 * A Sabre GDS account, handed in by the caller of this library.
 */
public interface ISabreGdsAccount {

    String getPrimaryPCC();
}
