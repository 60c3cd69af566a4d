package com.valnonor.sdk.domain;

/**
 * Reply to a sign-in: a is the status, b the message, then the session it opens.
 */
public class LoginResult {

    private String a;
    private String b;
    private String username;
    private String trumpetusername;
    /**
     * LoginTask copies username, trumpetusername and sessionkey only when a is "1"; otherwise they
     * may be null.
     */
    private String sessionkey;

    public String getA() {
        return a;
    }

    public String getB() {
        return b;
    }

    public String getUsername() {
        return username;
    }

    public String getTrumpetusername() {
        return trumpetusername;
    }

    public String getSessionkey() {
        return sessionkey;
    }
}
