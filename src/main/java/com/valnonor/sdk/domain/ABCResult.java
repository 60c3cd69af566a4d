package com.valnonor.sdk.domain;

/**
 * Plain server reply: a is the status ("1" for success), b the message.
 */
public class ABCResult {

    private String a;
    private String b;

    /**
     * A string: success is "1", not the number 1.
     */
    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }
}
