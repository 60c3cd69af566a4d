/*
 * Click handler for the wechat text; it calls KefuWindow.copyToClipboard, which copies the
 * configured id and shows a toast.
 */
package com.valnonor.sdk.window;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;

class WxClickListener implements View.OnClickListener {
    final KefuWindow owner;

    WxClickListener(KefuWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.copyToClipboard(ValnonorSDKAppService.wechatId);
    }
}
