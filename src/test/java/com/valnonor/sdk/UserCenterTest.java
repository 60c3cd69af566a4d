package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.valnonor.sdk.dialog.TipsDialog;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.floatwindow.FloatWindow;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class UserCenterTest extends GameHarness {

    @Test
    public void tapOpensTheUserCenterWithTheServersData() {
        openCenter(PLAYER, PASSWORD);
        assertEquals(View.GONE, floatButton().getVisibility());
        assertEquals("用户名: valnonor01", text("user_name"));
        assertEquals("代金券: 2", text("user_djq"));
        assertEquals("平台币: 128.5", text("user_ptb"));
        assertTrue(((ImageView) view("user_icon")).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void entriesThatNeedTheServersDataWaitForIt() {
        signIn(PLAYER, PASSWORD);
        floatButton().performClick();
        for (String entry : new String[] {"page_setting", "activity_text", "message_text", "task_text", "month_text"}) {
            view(entry).performClick();
        }
        idle();
        assertEquals(3, windows().size());
        tap("page_setting");
        assertEquals(4, windows().size());
    }

    @Test
    public void closeAndBackShutItAndBringTheButtonBack() {
        openCenter(PLAYER, PASSWORD);
        tap("close");
        assertEquals(2, windows().size());
        assertEquals(View.VISIBLE, floatButton().getVisibility());
        floatButton().performClick();
        idle();
        tap("back");
        assertEquals(2, windows().size());
        assertEquals(View.VISIBLE, floatButton().getVisibility());
    }

    @Test
    public void refreshReloadsTheCoins() {
        openCenter(PLAYER, PASSWORD);
        server.account(PLAYER).coins = 66;
        tap("ptb_refer");
        assertEquals("平台币: 66.0", text("user_ptb"));
    }

    @Test
    public void aRedDotGoesOnceItsEntryIsOpenedAndStaysGone() {
        openCenter(PLAYER, PASSWORD);
        assertEquals(View.VISIBLE, view("red_gift").getVisibility());
        tap("gift_text");
        tap("close");
        floatButton().performClick();
        idle();
        assertEquals(View.GONE, view("red_gift").getVisibility());
        assertEquals(View.VISIBLE, view("red_coupon").getVisibility());
        assertFalse(game.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean("red_gift", true));
    }

    @Test
    public void theMessageDotShowsWhileTheNewestMessageIsUnread() {
        openCenter(PLAYER, PASSWORD);
        assertEquals(View.VISIBLE, view("red_message").getVisibility());
        tap("message_text");
        tap("close");
        floatButton().performClick();
        idle();
        assertEquals(View.GONE, view("red_message").getVisibility());
        assertEquals(12, game.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getInt("red_message1", 0));
    }

    @Test
    public void quickLoginToggleFlipsTheIconAndIsKept() {
        openCenter(PLAYER, PASSWORD);
        ImageView toggle = view("quick_open_close");
        tap("quick_open_close");
        assertTrue(ValnonorSDKAppService.isQuickLogin);
        assertEquals(MResource.getIdByName(game, "drawable", "valnonor_safe_open"),
                shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertTrue(game.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean("isquicklogin", false));
        tap("quick_open_close");
        assertFalse(ValnonorSDKAppService.isQuickLogin);
        assertEquals(MResource.getIdByName(game, "drawable", "valnonor_safe_close"),
                shadowOf(toggle.getDrawable()).getCreatedFromResId());
        assertFalse(game.getSharedPreferences("user_setting", Context.MODE_PRIVATE).getBoolean("isquicklogin", true));
    }

    @Test
    public void switchAccountTellsTheGameAndRemovesTheButtonAndCenter() {
        final List<String> loggedOut = new ArrayList<>();
        FloatWindow.logoutListener = (LogoutcallBack callBack) -> loggedOut.add(callBack.username);
        openCenter(PLAYER, PASSWORD);
        tap("switch_text");
        assertEquals(List.of(PLAYER), loggedOut);
        assertNull(floatButton());
        assertEquals(1, windows().size());
        assertFalse(ValnonorSDKAppService.isLogin);
    }

    @Test
    public void goldCenterWithoutAnUrlAsksThenOpensThePlatformApp() {
        openCenter(PLAYER, PASSWORD);
        tap("task_text");
        TipsDialog tips = (TipsDialog) dialog();
        tips.findViewById(MResource.getIdByName(game, "id", "sure")).performClick();
        assertEquals("未安装平台APP,请先下载安装", toast());
        assertFalse(tips.isShowing());

        ComponentName platform = new ComponentName("com.valnonor.platform", "com.valnonor.platform.Main");
        shadowOf(game.getPackageManager()).addActivityIfNotPresent(platform);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(game.getPackageManager()).addIntentFilterForActivity(platform, launcher);
        tap("month_text");
        dialog().findViewById(MResource.getIdByName(game, "id", "sure")).performClick();
        Intent intent = started();
        assertEquals("com.valnonor.platform", intent.getComponent().getPackageName());
        assertEquals("3", intent.getStringExtra("id"));
        assertEquals(PLAYER, intent.getStringExtra("username"));
    }

    @Test
    public void goldCenterAndMonthCardUrlsOpenOutside() {
        openCenter(PLAYER2, PASSWORD2);
        tap("task_text");
        assertEquals(server.url() + "/gold", started().getDataString());
        tap("month_text");
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(server.url() + "/card", intent.getDataString());
        assertNotNull(top().findViewById(MResource.getIdByName(game, "id", "user_name")));
    }

    @Test
    public void theTallFormsFitTheWindowInBothOrientations() {
        signIn(PLAYER, PASSWORD);
        for (boolean landscape : new boolean[] {false, true}) {
            ValnonorSDKAppService.isLandscape = landscape;
            floatButton().performClick();
            idle();
            tap("page_setting");
            assertInsideWindow("charge_re", "imei_text");
            tap("back");
            tap("charge_ptb");
            assertInsideWindow("lin_zfb", "sumbit");
            tap("back");
            tap("fanli_text");
            ListView rebates = list("rabate_list");
            rebates.performItemClick(row(rebates, 0), 0, 0);
            idle();
            assertInsideWindow("role_name", "role_id", "exp", "sumbit");
            tap("close");
        }
    }

    /**
     * Lays the top window out at its window's size: each control lies inside it, or in a
     * ScrollView that does.
     */
    private void assertInsideWindow(String... ids) {
        ViewGroup window = (ViewGroup) top();
        ViewGroup.LayoutParams size = window.getLayoutParams();
        window.measure(View.MeasureSpec.makeMeasureSpec(size.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(size.height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, size.width, size.height);
        for (String id : ids) {
            View shown = view(id);
            for (View v = shown; v != window; v = (View) v.getParent()) {
                if (v instanceof ScrollView) {
                    shown = v;
                    break;
                }
            }
            Rect rect = new Rect();
            shown.getDrawingRect(rect);
            window.offsetDescendantRectToMyCoords(shown, rect);
            assertTrue(id, rect.right <= size.width && rect.bottom <= size.height);
        }
    }
}
