package com.valnonor.sdk.domain;

/**
 * Tells the opener of a page how it ended.
 */
public interface HamePageMessage {
    /**
     * FloatWindow acts only on false, the page having closed.
     */
    void sendMessage(boolean b);
}
