package com.valnonor.sdk.window;

import android.view.View;

/**
 * Requests a new verification code for the window's user.
 */
class GetCodeClickListener2 implements View.OnClickListener {
    final UnbindWindow window;

    GetCodeClickListener2(UnbindWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        new SendCodeTask2(this.window).execute(new Void[0]);
    }
}
