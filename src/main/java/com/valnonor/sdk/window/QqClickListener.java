/*
 * Click handler for the QQ text; it passes the configured service number to KefuWindow.openQq,
 * which checks installation first.
 */
package com.valnonor.sdk.window;

import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;

class QqClickListener implements View.OnClickListener {
    final KefuWindow owner;

    QqClickListener(KefuWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.openQq(ValnonorSDKAppService.serviceQq);
    }
}
