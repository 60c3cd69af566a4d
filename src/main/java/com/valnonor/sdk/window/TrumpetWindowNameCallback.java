/*
 * Passes a name entered in a dialog to the trumpet window, which publishes it.
 */
package com.valnonor.sdk.window;

class TrumpetWindowNameCallback implements TextCallback {
    final TrumpetWindow window;

    TrumpetWindowNameCallback(TrumpetWindow window) {
        this.window = window;
    }

    @Override
    public void onResult(String content) {
        window.publishTrumpet(content);
    }
}
