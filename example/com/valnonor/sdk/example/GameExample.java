/*
 * Drives the SDK end to end in one test: it points ApiClient at a local PlatformServer through a
 * system property, registers a logout listener and role data, and signs in. It then waits with
 * settle so the background answers reach the main looper, finds the floating button and the user
 * center as the newest window, and prints the user center's visible text.
 */
package com.valnonor.sdk.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.ValnonorSDKManager;
import com.valnonor.sdk.domain.LogoutListener;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.domain.RoleData;
import com.valnonor.sdk.floatwindow.FloatWindow;
import com.valnonor.sdk.stubs.PlatformServer;
import com.valnonor.sdk.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

/**
 * A game's part, run under Robolectric as the Android host by the README's start command: it
 * starts the platform stand-in, signs a player in, taps the floating button and prints what the
 * user center shows.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void run() throws Exception {
        PlatformServer platform = PlatformServer.start();
        // ApiClient.post reads this property on every request and falls back to
        // Constants.API_HOST, so it has to be set before login starts.
        System.setProperty(Constants.API_PROPERTY, platform.url());
        try {
            Activity game = Robolectric.buildActivity(Activity.class).setup().get();
            FloatWindow.logoutListener = new LogoutListener() {
                @Override
                public void logoutSuccess(LogoutcallBack callBack) {
                    System.out.println("game: " + callBack.username + " signed out");
                }
            };
            RoleData role = new RoleData();
            role.gid = "1";
            role.serverid = "s1";
            role.servername = "一区";
            role.roleid = "10086";
            role.roleName = "勇者";
            role.roleLevel = "30";
            role.username = "valnonor01";
            ValnonorSDKAppService.roleData = role;

            // login returns at once; the answer is applied on the main looper only when settle
            // idles it.
            ValnonorSDKManager.getInstance(game).login("valnonor01", "abc123456");
            settle();
            View button = topWindow(game);
            System.out.println("signed in: " + ValnonorSDKAppService.userInfo.username
                    + ", floating button shown: " + (button.getVisibility() == View.VISIBLE));

            // onClick hides the button and opens the user center; the second settle gives that
            // work time to finish before the window is read.
            button.performClick();
            settle();
            System.out.println("user center:");
            print(topWindow(game), "  ");
        } finally {
            platform.stop();
            System.out.println("last message: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /**
     * The shadow lists views in the order they were added, so the last is the newest; an empty
     * list makes get(-1) throw IndexOutOfBoundsException.
     */
    private static View topWindow(Activity game) {
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(game.getWindowManager())).getViews();
        return windows.get(windows.size() - 1);
    }

    /**
     * Waits for the tasks' answers, then runs what they posted.
     */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 100 ms give the requests about two seconds; each idle runs what has
        // been posted to the main looper, such as LoginTask.onPostExecute, so a slower answer is
        // not seen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Walks depth-first with one fixed indent; the visibility check applies only to TextViews, so
     * a visible TextView inside a hidden ViewGroup is still printed.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            String text = ((TextView) view).getText().toString();
            if (!text.isEmpty()) {
                System.out.println(indent + text);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
