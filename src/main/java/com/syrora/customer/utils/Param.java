package com.syrora.customer.utils;

/**
 * JSON key names read from server responses.
 */
public class Param {

    /** Boolean in the data of serviceProvidedDrop: the server serves that drop location. */
    public static final String isAllowRequest = "isAllowRequest";
}
