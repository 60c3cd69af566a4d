/*
 * Flips the quick-login flag, swaps the toggle icon to match, and saves the new value in the
 * user_setting preferences that HomeWindow also reads.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

class SafeToggleListener implements View.OnClickListener {
    final HomeWindow owner;

    SafeToggleListener(HomeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = owner.context.getSharedPreferences("user_setting", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Uses the same mapping as initViews: the open icon when the flag is true, the close icon
        // when it is false.
        if (ValnonorSDKAppService.isQuickLogin){
            ValnonorSDKAppService.isQuickLogin = false;
            owner.safeToggle.setImageResource(MResource.getIdByName(owner.context, "drawable", "valnonor_safe_close"));
        }else {
            ValnonorSDKAppService.isQuickLogin = true;
            owner.safeToggle.setImageResource(MResource.getIdByName(owner.context, "drawable", "valnonor_safe_open"));
        }
        // Written after the flip, so the stored isquicklogin matches the in-memory flag; commit
        // writes synchronously.
        editor.putBoolean("isquicklogin", ValnonorSDKAppService.isQuickLogin);
        editor.commit();
    }
}
