/*
 * Runs the sign-in request off the main thread and applies its answer on it: doInBackground calls
 * ApiClient.login, and onPostExecute either stores the session in ValnonorSDKAppService and shows
 * FloatWindow, or shows a toast.
 */
package com.valnonor.sdk;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.LoginResult;
import com.valnonor.sdk.domain.UserInfo;
import com.valnonor.sdk.floatwindow.FloatWindow;
import com.valnonor.sdk.util.ApiClient;

class LoginTask extends AsyncTask<Void, Void, LoginResult> {
    final ValnonorSDKManager manager;
    final String username;
    final String password;

    LoginTask(ValnonorSDKManager manager, String username, String password) {
        this.manager = manager;
        this.username = username;
        this.password = password;
    }

    @Override
    protected LoginResult doInBackground(Void... params) {
        return ApiClient.getInstance(manager.activity).login(username, password);
    }

    @Override
    protected void onPostExecute(LoginResult result) {
        // null stands for any failure ApiClient.form reports: a non-200 status, a network error or
        // JSON that Gson could not read.
        if (result == null) {
            Toast.makeText(manager.activity, "网络请求失败", Toast.LENGTH_SHORT).show();
        } else if (result.getA().equals("1")) {
            UserInfo user = new UserInfo();
            user.username = result.getUsername();
            user.trumpetusername = result.getTrumpetusername();
            // The session is stored before FloatWindow.show, so later requests from the user
            // center carry the new username and key.
            ValnonorSDKAppService.userInfo = user;
            ValnonorSDKAppService.sessionKey = result.getSessionkey();
            ValnonorSDKAppService.isLogin = true;
            FloatWindow.show(manager.activity);
        } else {
            Toast.makeText(manager.activity, result.getB(), Toast.LENGTH_SHORT).show();
        }
    }
}
