/*
 * Base class for the SDK's Robolectric tests. Before each test it starts a new platform server,
 * points the SDK at it through a system property, makes AsyncTask work run inline, builds a plain
 * Activity as the game, and resets the SDK's static state before creating the manager. Helpers
 * then act as a player would: tap, type and read find views by resource name in the topmost window
 * the game's window manager holds. Each tap idles the main looper, so posted work and responses
 * land before the next assertion.
 */
package com.valnonor.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.UserInfo;
import com.valnonor.sdk.floatwindow.FloatWindow;
import com.valnonor.sdk.stubs.PlatformServer;
import com.valnonor.sdk.util.Constants;
import com.valnonor.sdk.util.MResource;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.List;

/**
 * A game with the SDK, against the platform stand-in: tasks run at once, windows are read from
 * the game's window manager.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    protected static final String PLAYER = "valnonor01";
    protected static final String PASSWORD = "abc123456";
    /**
     * Has a bound phone (13800138000) and a verified name.
     */
    protected static final String PLAYER2 = "valnonor02";
    protected static final String PASSWORD2 = "qwe123456";
    protected static final String DEVICE_ID = "a1b2c3d4e5f60718";
    /**
     * The user that the SDK holds before any sign-in.
     */
    private static final UserInfo NOBODY = ValnonorSDKAppService.userInfo;
    protected PlatformServer server;
    protected Activity game;
    /**
     * Wall-clock time of the previous scroll, or 0 before the first one in a test. It paces scroll
     * calls.
     */
    private long lastScroll;

    @Before
    public void startGame() throws IOException {
        server = PlatformServer.start();
        // The SDK reads this property on each request; ListsTest depends on that when it points it
        // at /down partway through a test.
        System.setProperty(Constants.API_PROPERTY, server.url());
        // With Runnable::run as the executor, AsyncTask background work runs on the calling
        // thread, so a load finishes within the tap or idle that started it.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        game = Robolectric.buildActivity(Activity.class).setup().get();
        // These static fields outlive a single test, so each is reset before getInstance runs.
        ValnonorSDKAppService.roleData = null;
        ValnonorSDKAppService.isLogin = false;
        ValnonorSDKAppService.userInfo = NOBODY;
        ValnonorSDKAppService.isLandscape = false;
        FloatWindow.logoutListener = null;
        // A fixed ANDROID_ID gives the SDK the same device id on every run.
        Settings.Secure.putString(game.getContentResolver(), Settings.Secure.ANDROID_ID, DEVICE_ID);
        ValnonorSDKManager.getInstance(game);
    }

    @After
    public void stopPlatform() {
        server.stop();
    }

    protected void signIn(String user, String password) {
        ValnonorSDKManager.getInstance(game).login(user, password);
        idle();
    }

    /**
     * Signs in and taps the floating button.
     */
    protected void openCenter(String user, String password) {
        signIn(user, password);
        floatButton().performClick();
        idle();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected List<View> windows() {
        ShadowWindowManagerImpl manager = Shadow.extract(game.getWindowManager());
        return manager.getViews();
    }

    protected TextView floatButton() {
        for (View view : windows()) {
            // The float button is taken to be the first TextView among the top-level views. The
            // method returns null when none is attached, such as before sign-in.
            if (view instanceof TextView) {
                return (TextView) view;
            }
        }
        return null;
    }

    protected View top() {
        List<View> views = windows();
        // The last view added is the one on top; with no views this throws.
        return views.get(views.size() - 1);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T view(String id) {
        // Ids are looked up by name at run time because the SDK's resources live in the host app's
        // package.
        return (T) top().findViewById(MResource.getIdByName(game, "id", id));
    }

    protected String text(String id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void tap(String id) {
        view(id).performClick();
        idle();
    }

    protected void type(String id, String text) {
        ((TextView) view(id)).setText(text);
    }

    protected String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected ListView list(String id) {
        return view(id);
    }

    /**
     * Row i as the list's adapter draws it.
     */
    protected View row(ListView list, int i) {
        // A null convertView makes the adapter inflate a new row, so the row reflects the
        // adapter's current data and not what is on screen.
        return list.getAdapter().getView(i, null, list);
    }

    protected String rowText(ListView list, int i, String id) {
        return ((TextView) row(list, i).findViewById(MResource.getIdByName(game, "id", id))).getText().toString();
    }

    /**
     * Scrolls to the last row and lets the list come to rest; the lists load at most every two
     * seconds of real time, so a second scroll waits for them.
     */
    protected void scrollToEnd(ListView list) throws InterruptedException {
        scroll(list);
        idle();
    }

    /**
     * Scrolls to the last row and leaves the page that it asks for on its way.
     */
    protected void scroll(ListView list) throws InterruptedException {
        if (lastScroll != 0) {
            // Waits until 2100 ms after the previous scroll, 100 ms past the two-second gate. For
            // example, a scroll 500 ms after the last one sleeps 1600 ms.
            Thread.sleep(Math.max(0, lastScroll + 2100 - System.currentTimeMillis()));
        }
        lastScroll = System.currentTimeMillis();
        // The listener is read from the list's private field and called directly, with no real
        // touch scrolling.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        int count = list.getAdapter().getCount();
        // A first visible row of 0 and a visible count equal to the total tell the listener that
        // the last row is showing. The idle state change follows, as it would after a real fling.
        listener.onScroll(list, 0, count, count);
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    protected Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) game.getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    protected Intent started() {
        // Each call takes the next recorded launch. Successive calls return successive intents,
        // and null once none remain.
        return shadowOf(game).getNextStartedActivity();
    }
}
