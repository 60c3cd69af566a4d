/*
 * AsyncTask that asks the server to send an SMS code to the unbind window's user. The request runs
 * in the background and the result is handled on the UI thread. On success it starts a countdown
 * on the get-code button and shows a toast. Otherwise it shows the server's message.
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

class SendUnbindCodeTask extends AsyncTask {
    final UnbindWindow window;

    SendUnbindCodeTask(UnbindWindow window) {
        this.window = window;
    }

    protected ResultCode requestSendCode(Void... params) {
        JSONObject postObject = new JSONObject();
        try {
            // The request body holds the user's phone, the app id and a fixed "1" under the keys
            // b, z and c.
            postObject.put("b", this.window.userInfo.getPhone2());
            postObject.put("z", ValnonorSDKAppService.appId);
            postObject.put("c","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(this.window.context).requestIdentifyCode(postObject.toString());
    }

    protected void showSendCodeResult(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        if (resultCode.code == 1) {
            // Runs a 60-second countdown on the get-code button that ticks every second.
            new CountDownButtonTimer(this.window.context, this.window.getCodeButton, 60000, 1000).start();
            Toast.makeText(this.window.context, "获取验证码成功,请查看手机!", Toast.LENGTH_SHORT).show();
        } else {
            // Falls back to a generic message when the server returns no text.
            Toast.makeText(this.window.context, resultCode.msg != null ? resultCode.msg : "参数错误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask signature is forwarded to typed helpers, so the request and its
        // display logic stay separate.
        return this.requestSendCode((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object resultCode) {
        this.showSendCodeResult((ResultCode) resultCode);
    }
}
