package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class BindPhoneTask extends AsyncTask<Void, Void, ABCResult> {

    final PhoneBindWindow window;
    final String phone;

    BindPhoneTask(PhoneBindWindow window, String phone) {
        this.window = window;
        this.phone = phone;
    }

    @Override
    protected ABCResult doInBackground(Void... params) {
        // The task reads the edit fields again on the background thread, so an edit made after the
        // tap changes what is sent.
        return ApiClient.getInstance(window.context)
                .requestBindPhone(window.phoneEdit.getText().toString(),
                        window.codeEdit.getText().toString());
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        super.onPostExecute(result);

        if (result != null) {

            if (result.getA().equals("1")) {
                Toast.makeText(window.context, "绑定成功", Toast.LENGTH_LONG)
                        .show();
                // The flag "1" marks the account as bound.
                window.userInfo.setMobile("1");
                StringBuffer sb = new StringBuffer(phone);
                // Replaces characters 3 through 6 with asterisks, for example 13812345678 becomes
                // 138****5678. A number shorter than 7 characters would make replace throw.
                window.userInfo.setPhone(sb.replace(3, 7, "****").toString() + "");
                window.userInfo.setPhone2(phone);
                // Notify the caller before popping, so it can refresh its view using the updated
                // userInfo.
                window.callback.sendMessage(true);
                HomeWindow.popView();
            } else {
                // Use the server message when one is present, otherwise a generic failure text.
                String msg = result.getB() != null ? result.getB() : "获取结果失败";

                Toast.makeText(window.context, msg, Toast.LENGTH_LONG)
                        .show();
            }

        }

    }
}
