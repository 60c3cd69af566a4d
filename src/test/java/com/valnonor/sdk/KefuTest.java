/*
 * Tests the customer service window, reached both from the float center and from the password
 * reset window. Contact entries act on the chat app, the clipboard and the dialer, and role info
 * is copied only after the game has set it. The feedback and FAQ pages stack as window layers that
 * back removes one at a time.
 */
package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import com.valnonor.sdk.domain.RoleData;
import com.valnonor.sdk.window.ForgetPasswordWindow;

import org.junit.Test;

public class KefuTest extends GameHarness {

    @Test
    public void customerServiceContactsAndPages() {
        openCenter(PLAYER, PASSWORD);
        tap("kefu_text");
        assertEquals("客服QQ:800012345", text("qq_text"));
        // With no chat app installed, the tap only shows a toast. Once the package is registered,
        // the same tap starts an intent with the chat scheme url.
        tap("qq_text");
        assertEquals("未安装手机qq", toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(game.getPackageManager()).installPackage(qq);
        tap("qq_text");
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800012345", started().getDataString());

        tap("wx_text");
        assertEquals("valnonor_kefu", clipboard());
        tap("tel_text");
        Intent dial = started();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000012345", dial.getDataString());

        tap("fankui");
        assertEquals("问题反馈", text("title"));
        tap("back");
        tap("jump_promble");
        assertEquals("常见问题", text("title"));
    }

    @Test
    public void roleDataIsCopiedOnlyWhenTheGameHandedItIn() {
        openCenter(PLAYER, PASSWORD);
        tap("kefu_text");
        // startGame left roleData null, so this first copy fails.
        tap("role_copy");
        assertEquals("获取信息失败,请从游戏中获取", toast());
        RoleData role = new RoleData();
        role.roleName = "勇者";
        role.servername = "一区";
        ValnonorSDKAppService.roleData = role;
        tap("role_copy");
        assertEquals("复制成功", toast());
        assertTrue(clipboard().contains("区服名:一区\n"));
        assertTrue(clipboard().contains("角色名:勇者\n"));
    }

    @Test
    public void fromTheResetWindowCustomerServiceOpensAsLayers() {
        ForgetPasswordWindow.show4(game);
        idle();
        tap("kefu");
        tap("fankui");
        assertEquals("问题反馈", text("title"));
        tap("back");
        tap("jump_promble");
        assertEquals("常见问题", text("title"));
        // Four views: the game's own plus the reset, customer service and FAQ layers. The two
        // backs that follow leave the game and the reset window; one more back leaves only the
        // game.
        assertEquals(4, windows().size());
        tap("back");
        tap("back");
        assertEquals(2, windows().size());
        tap("back");
        assertEquals(1, windows().size());
    }
}
