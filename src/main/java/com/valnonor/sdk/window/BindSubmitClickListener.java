/*
 * Checks the bind form on tap and stops at the first problem: an empty phone field, then an empty
 * code field, each shows its own prompt. Only when both fields hold text does it call bindPhone on
 * the window.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class BindSubmitClickListener implements OnClickListener {

    final PhoneBindWindow window;

    BindSubmitClickListener(PhoneBindWindow phoneBindWindow) {
        this.window = phoneBindWindow;
    }

    @Override
    public void onClick(View view) {

        if (window.phoneEdit.getText().toString().equals("")) {
            Toast.makeText(window.context, "请输入手机号", Toast.LENGTH_LONG)
                    .show();
        } else if (window.codeEdit.getText().toString().equals("")) {
            Toast.makeText(window.context, "请输入验证码", Toast.LENGTH_LONG)
                    .show();
        } else {
            window.bindPhone();
        }

    }
}
