/*
 * Fallback for the task entry when no gold-center URL is set. It builds a Bundle flagged issdk
 * with id "2" and passes it to AppUtils.launchApp with the home window's context.
 */
package com.valnonor.sdk.window;

import android.os.Bundle;

import com.valnonor.sdk.util.AppUtils;

class GoldCenterCallback implements ActionCallback {
    final HomeWindow owner;

    GoldCenterCallback(HomeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onAction() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("issdk", true);
        bundle.putString("id", "2");
        AppUtils.launchApp(owner.context, bundle);
    }
}
