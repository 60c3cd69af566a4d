package com.valnonor.sdk.domain;

/**
 * Handed to the game's logout listener when the player switches account.
 */
public class LogoutcallBack {
    /**
     * The only data the game receives about the logout.
     */
    public String username;
}
