/*
 * Tests the forgot-password window. It checks the phone, then the code, then the new password, and
 * sends a code only to a phone bound to an account. A correct code resets the password, after
 * which the account signs in with the new one; a wrong code changes nothing.
 */
package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.Button;

import com.valnonor.sdk.window.ForgetPasswordWindow;

import org.junit.Test;

public class ResetPasswordTest extends GameHarness {

    @Test
    public void aCodeToTheBoundPhoneResetsThePassword() {
        ForgetPasswordWindow.show4(game);
        idle();
        tap("sumbit");
        assertEquals("请输入手机号", toast());
        type("et_phone", "13800138000");
        tap("sumbit");
        assertEquals("请输入验证码", toast());
        type("yzm", "123");
        tap("sumbit");
        assertEquals("请输入密码", toast());

        tap("btn_get_identifycode");
        // The get-code button stays disabled while its countdown runs.
        assertFalse(((Button) view("btn_get_identifycode")).isEnabled());
        assertEquals("获取验证码成功,请查看手机!", toast());
        type("yzm", server.lastCode("13800138000"));
        type("new_password", "reset789");
        tap("sumbit");
        assertEquals("密码重置成功", toast());
        // A successful reset closes the window, leaving only the game's view.
        assertEquals(1, windows().size());

        signIn(PLAYER2, "reset789");
        assertNotNull(floatButton());
    }

    @Test
    public void aPhoneBoundToNoAccountGetsNoCodeAndAWrongCodeResetsNothing() {
        ForgetPasswordWindow.show4(game);
        idle();
        type("et_phone", "13900000000");
        tap("btn_get_identifycode");
        assertEquals("该手机号未绑定账号", toast());

        type("et_phone", "13800138000");
        tap("btn_get_identifycode");
        // Picks a code that differs from the one sent, whatever that was.
        type("yzm", server.lastCode("13800138000").equals("000000") ? "111111" : "000000");
        type("new_password", "reset789");
        tap("sumbit");
        assertEquals("验证码错误", toast());
        // The stored password is unchanged, and the reset window stays open over the game.
        assertEquals(PASSWORD2, server.account(PLAYER2).password);
        assertEquals(2, windows().size());
    }
}
