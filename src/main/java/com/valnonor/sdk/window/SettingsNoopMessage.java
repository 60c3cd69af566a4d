/*
 * Callback given to the TrumpetWindow opened from settings; it ignores the result, so the settings
 * view stays unchanged.
 */
package com.valnonor.sdk.window;

import com.valnonor.sdk.domain.HamePageMessage;

class SettingsNoopMessage implements HamePageMessage {
    final SettingsWindow window;

    SettingsNoopMessage(SettingsWindow window) {
        this.window = window;
    }

    public void sendMessage(boolean success) {
    }
}
