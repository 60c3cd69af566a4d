/*
 * Sends the real-name form to the server off the main thread and applies the reply back on it.
 * doInBackground packs the user name, the two form fields and the game id into a JSON string for
 * ApiClient.realName. On code 1, onPostExecute stores the returned nrz, frz and lmit values in
 * ValnonorSDKAppService, tells the window's callback, pops the view and toasts "verification
 * succeeded".
 */
package com.valnonor.sdk.window;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class RealNameTask extends AsyncTask<Void, Void, ResultCode> {
    final RealNameWindow window;

    RealNameTask(RealNameWindow window) {
        this.window = window;
    }

    @SuppressLint({"WrongThread"})
    protected ResultCode requestRealName(Void... voids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("i", ValnonorSDKAppService.userInfo.username);
            jsonObject.put("r", this.window.nameEdit.getText().toString());
            jsonObject.put("id", this.window.numberEdit.getText().toString());
            jsonObject.put("g", ValnonorSDKAppService.gameId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(this.window.context).realName(jsonObject.toString());
    }

    protected void handleResult(ResultCode realNameResult) {
        super.onPostExecute(realNameResult);
        if (realNameResult.code == 1) {
            ValnonorSDKAppService.nrz = Integer.valueOf(realNameResult.nrz);
            ValnonorSDKAppService.frz = Integer.valueOf(realNameResult.frz);
            ValnonorSDKAppService.limit = Double.valueOf(realNameResult.lmit);
            this.window.message.sendMessage(true);
            HomeWindow.popView();
            Toast.makeText(this.window.context, "认证成功", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any code other than 1 shows the server's data as a toast, and the string concatenation
        // turns a null data into the text "null".
        Toast.makeText(this.window.context, "" + realNameResult.data, Toast.LENGTH_SHORT).show();
    }

    @SuppressLint({"WrongThread"})
    protected ResultCode doInBackground(Void... voids) {
        return requestRealName(voids);
    }

    protected void onPostExecute(ResultCode realNameResult) {
        handleResult(realNameResult);
    }
}
