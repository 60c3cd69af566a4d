/*
 * Callback handed to the phone-binding window: on success it shows the phone from the settings
 * window's userInfo, relabels the row "change phone" (修改手机) and turns the status text grey, while
 * a failure changes nothing.
 */
package com.valnonor.sdk.window;

import android.graphics.Color;

import com.valnonor.sdk.domain.HamePageMessage;

class PhoneBindMessage implements HamePageMessage {
    final SettingsWindow window;

    PhoneBindMessage(SettingsWindow window) {
        this.window = window;
    }

    public void sendMessage(boolean success) {
        if (success) {
            this.window.bindStatusView.setText(this.window.userInfo.getPhone());
            this.window.bindTextView.setText("修改手机");
            this.window.bindStatusView.setTextColor(Color.parseColor("#666666"));
        }
    }
}
