/*
 * On tap, starts a verification-code request if the phone field has text, or else prompts for a
 * number; SendCodeTask reads the field again itself.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

class GetCodeClickListener implements OnClickListener {

    final PhoneBindWindow window;

    GetCodeClickListener(PhoneBindWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {
        if (!window.phoneEdit.getText().toString().equals("")) {
            new SendCodeTask(window).execute();
        } else {
            Toast.makeText(window.context, "请输入手机号", Toast.LENGTH_LONG).show();
        }
    }
}
