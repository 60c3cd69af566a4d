/*
 * Tests the rebate lists in the float center. Opening a claimable row shows a form filled from
 * that charge, and the form checks the server name and then the role name before sending. A sent
 * claim leaves the first list and appears as pending in the second. Rows in the second list open
 * their extra text in a dialog that also copies it, and only a rejected row reopens the form.
 */
package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.TextDialog;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;

public class RebateTest extends GameHarness {

    private ListView openRebates() {
        openCenter(PLAYER, PASSWORD);
        tap("fanli_text");
        return list("rabate_list");
    }

    private void openRow(ListView list, int i) {
        list.performItemClick(row(list, i), i, i);
        idle();
    }

    @Test
    public void aClaimIsCheckedSentAndJoinsTheSecondList() {
        ListView list = openRebates();
        assertEquals(3, list.getAdapter().getCount());
        openRow(list, 0);
        // Row 0's charge time and amount, together with the signed-in user, fill the form.
        assertEquals("2026-12-01", text("charge_time"));
        assertEquals("100", text("charge_money"));
        assertEquals(PLAYER, text("user_name"));

        tap("sumbit");
        assertEquals("请填写区服名", toast());
        type("server_name", "一区");
        tap("sumbit");
        assertEquals("请填写角色名", toast());
        type("role_name", "勇者");
        type("exp", "请尽快");
        tap("sumbit");
        assertEquals("提交成功,请等待审核", toast());
        // The form closes and the same ListView is back on top, one row shorter.
        assertEquals(list, list("rabate_list"));
        assertEquals(2, list.getAdapter().getCount());

        tap("rad2");
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("待处理", rowText(list, 0, "status"));
        assertEquals("100", rowText(list, 0, "money"));
    }

    @Test
    public void aRowsExtraTextOpensInADialogAndIsCopied() {
        openCenter(PLAYER, PASSWORD);
        // No idle here; the tap on rad2 below idles for both steps.
        view("fanli_text").performClick();
        tap("rad2");
        ListView list = list("rabate_list");
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("通过", rowText(list, 0, "status"));
        row(list, 0).findViewById(MResource.getIdByName(game, "id", "tv")).performClick();
        TextDialog dialog = (TextDialog) dialog();
        assertEquals("礼包码: VIP888",
                ((TextView) dialog.findViewById(MResource.getIdByName(game, "id", "text"))).getText().toString());
        assertEquals("礼包码: VIP888", clipboard());
        assertEquals("已复制文本", toast());
    }

    @Test
    public void onlyARejectedClaimReopensTheForm() {
        ListView list = openRebates();
        tap("rad2");
        // Row 0 of the second list does not reopen the form, so the list stays on top. Row 1 is
        // rejected and does reopen it.
        openRow(list, 0);
        assertEquals(list, list("rabate_list"));
        openRow(list, 1);
        assertEquals("2026-11-25", text("charge_time"));
        type("server_name", "一区");
        type("role_name", "勇者");
        tap("sumbit");
        assertEquals("待处理", rowText(list, 1, "status"));
        // Row 1 is sent again, turns pending and hides its exp view.
        assertEquals(View.GONE, row(list, 1).findViewById(MResource.getIdByName(game, "id", "exp")).getVisibility());
    }
}
