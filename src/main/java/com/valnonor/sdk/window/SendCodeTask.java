/*
 * Requests a verification code for the number in the bind window, sending its parameters as a JSON
 * string on a background thread. On success it starts a 60000 ms countdown with 1000 ms ticks on
 * the get-code button and tells the user to check the phone. Otherwise it shows the server's
 * message, or a fallback text.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.CountDownButtonTimer;

import org.json.JSONException;
import org.json.JSONObject;

class SendCodeTask extends AsyncTask<Void, Void, ResultCode> {

    final PhoneBindWindow window;

    SendCodeTask(PhoneBindWindow phoneBindWindow) {
        this.window = phoneBindWindow;
    }

    @Override
    protected ResultCode doInBackground(Void... params) {
        // A JSONException from put is only printed, and the request still goes out with whatever
        // keys were already set.
        JSONObject object = new JSONObject();
        try {
            // 验证码页面方法 需要传递的参数
            object.put("b", window.phoneEdit.getText().toString());
            // appId is read from the static field on ValnonorSDKAppService when the request runs,
            // not when the task is built.
            object.put("z", ValnonorSDKAppService.appId);
            object.put("c", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(window.context)
                .requestIdentifyCode(object.toString());
    }

    @Override
    protected void onPostExecute(ResultCode result) {
        super.onPostExecute(result);

        if (result.code == 1) {
            new CountDownButtonTimer(window.context, window.getCodeButton, 60000, 1000)
                    .start();
            Toast.makeText(window.context, "获取验证码成功,请查看手机!", Toast.LENGTH_LONG)
                    .show();
        } else {
            String msg = result.msg != null ? result.msg : "参数错误";
            Toast.makeText(window.context, msg, Toast.LENGTH_LONG)
                    .show();
        }

    }
}
