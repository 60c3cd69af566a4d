package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;

public class SignInTest extends GameHarness {

    @Test
    public void rightPasswordShowsTheFloatingButton() {
        signIn(PLAYER, PASSWORD);
        assertTrue(ValnonorSDKAppService.isLogin);
        assertEquals(View.VISIBLE, floatButton().getVisibility());
        assertEquals(PLAYER + "_1", ValnonorSDKAppService.userInfo.trumpetusername);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndNoButton() {
        signIn(PLAYER, "wrong");
        assertEquals("用户名或密码错误", toast());
        assertNull(floatButton());
    }
}
