package com.valnonor.sdk.domain;

/**
 * The signed-in account and its current sub-account.
 */
public class UserInfo {
    /**
     * Sent with every ApiClient request; null leaves it out of the query.
     */
    public String username;
    public String trumpetusername;
}
