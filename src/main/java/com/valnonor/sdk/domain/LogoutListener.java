package com.valnonor.sdk.domain;

/**
 * The game's listener for the player leaving the account.
 */
public interface LogoutListener {
    /**
     * Kept in FloatWindow.logoutListener.
     */
    void logoutSuccess(LogoutcallBack callBack);
}
