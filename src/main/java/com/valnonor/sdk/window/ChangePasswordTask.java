/*
 * Sends the old and new passwords from the window's fields on a background thread and reports the
 * outcome as a short toast. On success it pops the view through HomeWindow.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ChangePasswordTask extends AsyncTask<Void, Void, ABCResult> {

    final PasswordWindow window;

    ChangePasswordTask(PasswordWindow window) {
        this.window = window;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        return ApiClient
                .getInstance(window.context)
                .requestChangePassword(window.oldPasswordEdit.getText().toString(),
                        window.newPasswordEdit.getText().toString());
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        super.onPostExecute(result);

        // The submit listener disables the button before this task starts, so it is turned back on
        // here first, whether the result is null, failed or successful.
        window.submitButton.setClickable(true);
        if (result != null) {

            if (result.getA().equals("1")) {
                Toast.makeText(window.context, "修改成功", Toast.LENGTH_SHORT)
                        .show();
                HomeWindow.popView();
            } else {
                String msg = result.getB() != null ? result.getB() : "获取结果失败";

                Toast.makeText(window.context, msg, Toast.LENGTH_SHORT)
                        .show();
            }

        }
    }
}
