/*
 * Requests a verification code for the phone number typed into a ForgetPasswordWindow.
 * doInBackground builds a JSON body on a worker thread and sends it through ApiClient.
 * onPostExecute, back on the main thread, then either starts a countdown on the window's code
 * button or shows an error toast.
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

class SendResetCodeTask extends AsyncTask<Void, Void, ResultCode> {

    final ForgetPasswordWindow host;

    SendResetCodeTask(ForgetPasswordWindow owner) {
        this.host = owner;
    }

    protected ResultCode doInBackground(Void... params) {
        return requestCode(params);
    }

    protected ResultCode requestCode(Void... params) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("b", host.phoneInput.getText().toString());
            jsonObject.put("z", ValnonorSDKAppService.appId);
            jsonObject.put("c", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiClient apiClient = ApiClient.getInstance(host.context);
        return apiClient.requestIdentifyCode(jsonObject.toString());
    }

    protected void showResult(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        if (resultCode.code == 1) {
            // 60000 ms in total with a 1000 ms tick, so the countdown steps once per second for 60
            // seconds.
            new CountDownButtonTimer(host.context, host.getCodeButton, 60000L, 1000L).start();
            Toast.makeText(host.context, "获取验证码成功,请查看手机!", Toast.LENGTH_SHORT).show();
        } else {
            // Expects a non-null result; any code other than 1 shows the server's msg, or a fixed
            // text when msg is null.
            Toast.makeText(host.context, resultCode.msg != null ? resultCode.msg : "参数错误", Toast.LENGTH_SHORT).show();
        }
    }

    protected void onPostExecute(ResultCode resultCode) {
        showResult(resultCode);
    }

}
