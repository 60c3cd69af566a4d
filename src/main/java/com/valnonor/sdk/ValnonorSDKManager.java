package com.valnonor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.valnonor.sdk.util.MResource;

/**
 * The game's entry point: getInstance with its Activity, then login.
 */
public class ValnonorSDKManager {
    private static ValnonorSDKManager instance;
    /**
     * The game's Activity, which the floating button and the payments are shown over.
     */
    public Activity activity;

    /**
     * Every setting is a string resource looked up by name, so the game declares these strings in
     * its own resources.
     */
    private ValnonorSDKManager(Activity activity) {
        this.activity = activity;
        ValnonorSDKAppService.appId = setting("valnonor_app_id");
        ValnonorSDKAppService.gameId = setting("valnonor_game_id");
        ValnonorSDKAppService.agentId = setting("valnonor_agent_id");
        ValnonorSDKAppService.channel = setting("valnonor_channel");
        ValnonorSDKAppService.cpsId = setting("valnonor_cps_id");
        ValnonorSDKAppService.serviceQq = setting("valnonor_service_qq");
        ValnonorSDKAppService.wechatId = setting("valnonor_wechat_id");
        ValnonorSDKAppService.complaintPhone = setting("valnonor_complaint_phone");
        // Read once, here. A later Activity passed to getInstance does not update it.
        ValnonorSDKAppService.isLandscape = activity.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;
        // Stored under imeil, though it holds ANDROID_ID.
        ValnonorSDKAppService.deviceInfo.imeil = Settings.Secure.getString(activity.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // false when the preference was never written.
        ValnonorSDKAppService.isQuickLogin = activity.getSharedPreferences("user_setting", Context.MODE_PRIVATE)
                .getBoolean("isquicklogin", false);
    }

    /**
     * The first call, with the game's Activity, fills the settings; a later call with an Activity
     * moves the SDK onto it, and one with null returns the manager as it is.
     */
    public static synchronized ValnonorSDKManager getInstance(Context context) {
        // The first call needs a non-null Activity, because the constructor reads resources
        // through it; another Context fails the cast.
        if (instance == null) {
            instance = new ValnonorSDKManager((Activity) context);
        } else if (context != null) {
            // Only the Activity changes; the settings stay as the first call read them.
            instance.activity = (Activity) context;
        }
        return instance;
    }

    /**
     * Signs the player in; on success the floating button shows, otherwise the server's message.
     */
    public void login(String username, String password) {
        // Returns at once; the result arrives on the main thread in LoginTask.onPostExecute.
        new LoginTask(this, username, password).execute(new Void[0]);
    }

    private String setting(String name) {
        return activity.getString(MResource.getIdByName(activity, "string", name));
    }
}
