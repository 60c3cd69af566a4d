/*
 * Fetches the home data off the main thread and applies it to the owning HomeWindow.
 * doInBackground delegates to fetchMainData, which returns null if any exception is thrown.
 * onPostExecute delegates to showUserInfo, which fills mainData, the message dot, name, djq, ptb
 * and avatar only when result.getA() equals "1".
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.AppUtils;

class UserInfoLoader extends AsyncTask<Void, Void, MainfragmentResult> {
    final HomeWindow owner;

    UserInfoLoader(HomeWindow owner) {
        this.owner = owner;
    }

    protected MainfragmentResult fetchMainData(Void... params) {
        MainfragmentResult data = null;
        try {
            data = ApiClient.getInstance(owner.context).getMainData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    protected void showUserInfo(MainfragmentResult result) {
        super.onPostExecute(result);
        // A null or rejected result leaves mainData and the views as they were, so earlier values
        // stay on screen.
        if (owner.context != null && result != null && result.getA().equals("1")) {
            owner.mainData = result;
            // mainData is assigned first because updateMessageDot reads it.
            owner.updateMessageDot();
            owner.userNameText.setText("用户名: " + ValnonorSDKAppService.userInfo.username);
            owner.djqText.setText("代金券: " + owner.mainData.getC().getUinfo().getDjq());
            owner.ptbText.setText("平台币: " + owner.mainData.getC().getUinfo().getMoney());
            // Image loading is skipped when the avatar is null or empty.
            if (owner.mainData.getC().getUinfo().getAvatar() != null && !owner.mainData.getC().getUinfo().getAvatar().equals("")) {
                AppUtils.loadImage(owner.mainData.getC().getUinfo().getAvatar(), owner.userIcon, 1);
            }
        }
    }

    @Override
    protected MainfragmentResult doInBackground(Void... params) {
        return fetchMainData(params);
    }

    @Override
    protected void onPostExecute(MainfragmentResult result) {
        showUserInfo(result);
    }
}
