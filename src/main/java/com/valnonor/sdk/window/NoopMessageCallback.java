/*
 * A HamePageMessage whose sendMessage does nothing; HomeWindow passes it to the recharge window.
 */
package com.valnonor.sdk.window;

import com.valnonor.sdk.domain.HamePageMessage;

class NoopMessageCallback implements HamePageMessage {
    final HomeWindow owner;

    NoopMessageCallback(HomeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void sendMessage(boolean success) {
    }
}
