package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.widget.Button;

import com.valnonor.sdk.util.MResource;

import org.junit.Test;

public class SettingsTest extends GameHarness {

    private void openSettings(String user, String password) {
        openCenter(user, password);
        tap("page_setting");
    }

    private boolean showing(String id) {
        return top().findViewById(MResource.getIdByName(game, "id", id)) != null;
    }

    @Test
    public void settingsShowTheAccountAndEachRowOpensItsPage() {
        openSettings(PLAYER, PASSWORD);
        assertEquals("未绑定", text("bind_status"));
        assertEquals("未实名", text("bind_real"));
        assertEquals(DEVICE_ID, text("imei_text"));
        String[][] rows = {{"trumpet_re", "trumpet_list"}, {"password_re", "old_password"}, {"phone_re", "phone_et"},
                {"real_re", "name_et"}, {"charge_re", "charge_list"}};
        for (String[] row : rows) {
            tap(row[0]);
            assertNotNull(row[0], view(row[1]));
            tap("back");
        }
        assertNotNull(view("bind_status"));
    }

    @Test
    public void aBoundPhoneIsMaskedAndLeadsToTheChangeStep() {
        openSettings(PLAYER2, PASSWORD2);
        assertEquals("138****8000", text("bind_status"));
        assertEquals("修改手机", text("bind_text"));
        assertEquals("已实名", text("bind_real"));
        tap("phone_re");
        assertNotNull(view("yzm_et"));
        assertFalse(showing("phone_et"));
    }

    @Test
    public void changePasswordRefusesBadFormsAndChangesIt() {
        openSettings(PLAYER, PASSWORD);
        tap("password_re");
        tap("sumbit");
        assertEquals("请输入旧密码", toast());
        type("old_password", PASSWORD);
        type("new_password", "new123");
        type("new_password2", "new124");
        tap("sumbit");
        assertEquals("两次新密码输入不一致", toast());
        type("old_password", "nope");
        type("new_password2", "new123");
        tap("sumbit");
        assertEquals("原密码错误", toast());
        assertEquals(PASSWORD, server.account(PLAYER).password);

        type("old_password", PASSWORD);
        tap("sumbit");
        assertEquals("修改成功", toast());
        assertNotNull(view("bind_status"));
        String session = ValnonorSDKAppService.sessionKey;
        signIn(PLAYER, "new123");
        assertNotEquals(session, ValnonorSDKAppService.sessionKey);
        assertEquals(2, windows().size());
    }

    @Test
    public void bindPhoneSendsACodeAndBindsWithTheRightOne() {
        openSettings(PLAYER, PASSWORD);
        tap("phone_re");
        tap("btn_get_identifycode");
        assertEquals("请输入手机号", toast());
        type("phone_et", "13912345678");
        tap("btn_get_identifycode");
        Button getCode = view("btn_get_identifycode");
        assertFalse(getCode.isEnabled());
        assertEquals("60秒", getCode.getText().toString());
        String code = server.lastCode("13912345678");

        type("yzm_et", "000000".equals(code) ? "111111" : "000000");
        tap("sumbit");
        assertEquals("验证码错误", toast());
        assertNull(server.account(PLAYER).phone);

        type("yzm_et", code);
        tap("sumbit");
        assertEquals("绑定成功", toast());
        assertEquals("13912345678", server.account(PLAYER).phone);
        assertEquals("139****5678", text("bind_status"));
        assertEquals("修改手机", text("bind_text"));
    }

    @Test
    public void changingTheBoundPhoneVerifiesTheOldOneThenBindsTheNew() {
        openSettings(PLAYER2, PASSWORD2);
        tap("phone_re");
        tap("btn_get_identifycode");
        type("yzm_et", server.lastCode("13800138000"));
        tap("sumbit");
        assertNotNull(view("phone_et"));
        type("phone_et", "13700001111");
        tap("btn_get_identifycode");
        type("yzm_et", server.lastCode("13700001111"));
        tap("sumbit");
        assertEquals("137****1111", text("bind_status"));
        assertEquals(4, windows().size());
        assertEquals("13700001111", server.account(PLAYER2).phone);
    }

    @Test
    public void realNameVerifiesAValidIdAndRefusesAnInvalidOne() {
        openSettings(PLAYER, PASSWORD);
        tap("real_re");
        type("name_et", "张三");
        type("number_et", "110105194912310021");
        tap("sumbit");
        assertEquals("姓名或身份证号码不正确", toast());
        assertFalse(server.account(PLAYER).realName);

        type("number_et", "11010519491231002X");
        tap("sumbit");
        assertEquals("认证成功", toast());
        assertEquals(1, ValnonorSDKAppService.nrz);
        assertEquals(0, ValnonorSDKAppService.frz);
        assertEquals(-1.0, ValnonorSDKAppService.limit, 0);
        assertNotNull(view("bind_status"));
        assertEquals(true, server.account(PLAYER).realName);
    }
}
