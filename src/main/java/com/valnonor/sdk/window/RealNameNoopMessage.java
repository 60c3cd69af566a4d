/*
 * Result callback for the real-name window that ignores the outcome, so the settings view is left
 * as it was.
 */
package com.valnonor.sdk.window;

import com.valnonor.sdk.domain.HamePageMessage;

class RealNameNoopMessage implements HamePageMessage {
    final SettingsWindow window;

    RealNameNoopMessage(SettingsWindow window) {
        this.window = window;
    }

    public void sendMessage(boolean success) {
    }
}
