/*
 * Click handler for the unbind window's get-code button: each tap starts a new SendUnbindCodeTask
 * to request an SMS code.
 */
package com.valnonor.sdk.window;

import android.view.View;

class GetUnbindCodeClickListener implements View.OnClickListener {
    final UnbindWindow window;

    GetUnbindCodeClickListener(UnbindWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        new SendUnbindCodeTask(this.window).execute(new Void[0]);
    }
}
