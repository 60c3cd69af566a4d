/*
 * Sends the bind request for a phone number and verification code off the main thread, then
 * handles the reply on the main thread. On success it updates the shared user record, signals the
 * window's callback with true and pops the view. On failure it shows the server's message, or a
 * fallback text.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class BindPhoneTask extends AsyncTask<Void, Void, ABCResult> {

    final PhoneBindWindow window;
    final String phone;
    final String code;

    BindPhoneTask(PhoneBindWindow window, String phone) {
        this.window = window;
        this.phone = phone;
        this.code = window.codeEdit.getText().toString();
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        // Sends the number and code as they were at the tap, the number that is stored on success.
        return ApiClient.getInstance(window.context)
                .requestBindPhone(phone, code);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        super.onPostExecute(result);

        // A null result leaves the window open and shows nothing.
        if (result != null) {

            if (result.getA().equals("1")) {
                Toast.makeText(window.context, "绑定成功", Toast.LENGTH_LONG)
                        .show();
                window.userInfo.setMobile("1");
                StringBuffer sb = new StringBuffer(phone);
                // StringBuffer.replace(3, 7) swaps the four characters at indices 3 to 6, so
                // 12345678901 is shown as 123****8901, while setPhone2 keeps the full number.
                window.userInfo.setPhone(sb.replace(3, 7, "****").toString() + "");
                window.userInfo.setPhone2(phone);
                window.callback.sendMessage(true);
                HomeWindow.popView();
            } else {
                String msg = result.getB() != null ? result.getB() : "获取结果失败";

                Toast.makeText(window.context, msg, Toast.LENGTH_LONG)
                        .show();
            }

        }

    }
}
