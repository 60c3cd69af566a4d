/*
 * Checks the change-password form on tap and stops at the first failed check: old password empty,
 * new password empty, confirmation empty, then new password and confirmation differing. Only when
 * all pass does it disable the submit button and call submitPassword. ChangePasswordTask turns the
 * button back on when the result arrives.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Toast;

/**
 * 提交修改
 */
class PasswordSubmitListener implements OnClickListener {

    final PasswordWindow window;

    PasswordSubmitListener(PasswordWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View view) {

        if (window.oldPasswordEdit.getText().toString().equals("")) {
            Toast.makeText(window.context, "请输入旧密码", Toast.LENGTH_SHORT)
                    .show();
        } else if (window.newPasswordEdit.getText().toString().equals("")) {
            Toast.makeText(window.context, "请输入新密码", Toast.LENGTH_SHORT)
                    .show();
        } else if (window.confirmEdit.getText().toString().equals("")) {
            Toast.makeText(window.context, "请再次输入新密码", Toast.LENGTH_SHORT)
                    .show();
        } else if (!window.newPasswordEdit.getText().toString().equals(window.confirmEdit
                .getText().toString())) {

            Toast.makeText(window.context, "两次新密码输入不一致", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // Disabled before submitting, so further taps do nothing while the request runs.
            window.submitButton.setClickable(false);
            window.submitPassword();
        }

    }
}
