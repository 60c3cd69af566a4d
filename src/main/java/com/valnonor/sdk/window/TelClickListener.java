/*
 * Opens the dialer with the SDK's complaint phone filled in, starting from the owning KefuWindow's
 * context. ACTION_DIAL needs no call permission.
 */
package com.valnonor.sdk.window;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;

/**
 * Dials the complaint phone.
 */
class TelClickListener implements View.OnClickListener {
    final KefuWindow owner;

    TelClickListener(KefuWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ValnonorSDKAppService.complaintPhone)));
    }
}
