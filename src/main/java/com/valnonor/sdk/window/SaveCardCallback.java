/*
 * Month-card fallback used when no save-card URL is set. It builds an issdk Bundle with id "3"
 * plus the current username and hands it to AppUtils.launchApp.
 */
package com.valnonor.sdk.window;

import android.os.Bundle;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppUtils;

class SaveCardCallback implements ActionCallback {
    final HomeWindow owner;

    SaveCardCallback(HomeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("issdk", true);
        bundle.putString("id", "3");
        bundle.putString("username", ValnonorSDKAppService.userInfo.username);
        AppUtils.launchApp(owner.context, bundle);
    }
}
