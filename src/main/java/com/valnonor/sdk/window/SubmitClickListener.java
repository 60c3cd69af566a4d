/*
 * Checks that a verification code was typed before the unbind window submits it. An empty field
 * only shows a prompt.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.widget.Toast;

class SubmitClickListener implements View.OnClickListener {
    final UnbindWindow window;

    SubmitClickListener(UnbindWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (window.codeInput.getText().toString().equals("")) {
            Toast.makeText(window.context, "请输入验证码", Toast.LENGTH_SHORT).show();
        } else {
            window.submit();
        }
    }
}
