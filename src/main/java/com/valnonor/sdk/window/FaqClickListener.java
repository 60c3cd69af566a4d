/*
 * Opens the FAQ web page when KefuWindow's jump_promble text is tapped. When logged in, the page
 * is pushed onto HomeWindow's layer stack with the username in the query. Otherwise it goes onto
 * ForgetPasswordWindow's stack and carries the cpsId instead, since no user info is used in that
 * branch.
 */
package com.valnonor.sdk.window;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;

class FaqClickListener implements View.OnClickListener {
    final KefuWindow owner;

    FaqClickListener(KefuWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (ValnonorSDKAppService.isLogin) {
            HomeWindow.addSubView(WebPageWindow.showWebPage(owner.context, "常见问题",
                    "http://sdk.example/appview/server/index?username=" + ValnonorSDKAppService.userInfo.username));
        } else {
            ForgetPasswordWindow.addLayer(WebPageWindow.showWebPage(owner.context, "常见问题",
                    "http://sdk.example/appview/server/index?cpsId=" + ValnonorSDKAppService.cpsId));
        }
    }
}
