/*
 * A CountDownTimer tied to one button: each tick disables it and shows the seconds left, and
 * finishing re-enables it with the text it had at construction.
 */
package com.valnonor.sdk.util;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Locks the get-code button and shows the seconds left, then gives the button back.
 */
public class CountDownButtonTimer extends CountDownTimer {
    private final Button button;
    private final CharSequence text;

    public CountDownButtonTimer(Context context, Button button, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.text = button.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds up, so 1500 ms left shows 2 and 1 ms shows 1.
        button.setText((millisUntilFinished + 999) / 1000 + "秒");
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setText(text);
    }
}
