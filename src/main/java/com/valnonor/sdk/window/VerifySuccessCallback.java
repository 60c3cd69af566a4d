/*
 * Runs once the view pushed after verification reports back. It sends true through the unbind
 * window's callback, then taps its back button to pop the page.
 */
package com.valnonor.sdk.window;

import com.valnonor.sdk.domain.HamePageMessage;

class VerifySuccessCallback implements HamePageMessage {
    final VerifyCodeTask task;

    VerifySuccessCallback(VerifyCodeTask task) {
        this.task = task;
    }

    @Override
    public void sendMessage(boolean flag) {
        task.window.callback.sendMessage(true);
        task.window.backButton.performClick();
    }
}
