package com.valnonor.sdk.domain;

/**
 * Reply to a gift claim: a is the status, b the message, c the gift code.
 */
public class GiftReceiveResult {

    private String a;
    private String b;
    /**
     * The gift code. It is null when the answer has no c key.
     */
    private String c;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getC() {
        return c;
    }
}
