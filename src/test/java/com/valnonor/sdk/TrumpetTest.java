package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.valnonor.sdk.util.MResource;

import org.junit.Test;

public class TrumpetTest extends GameHarness {

    private ListView openTrumpets() {
        openCenter(PLAYER, PASSWORD);
        tap("page_setting");
        tap("trumpet_re");
        return list("trumpet_list");
    }

    private void enterName(Dialog dialog, String name) {
        ((EditText) dialog.findViewById(MResource.getIdByName(game, "id", "et_nick"))).setText(name);
        dialog.findViewById(MResource.getIdByName(game, "id", "btn_in")).performClick();
        idle();
    }

    private View nowMark(ListView list, int i) {
        return row(list, i).findViewById(MResource.getIdByName(game, "id", "trumpet_now"));
    }

    @Test
    public void subAccountsAreListedAddedAndRenamed() {
        ListView list = openTrumpets();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("小号1", rowText(list, 0, "trumpet_name"));
        assertEquals(View.VISIBLE, nowMark(list, 0).getVisibility());

        tap("add_trumpet2");
        enterName(dialog(), "打金号");
        assertEquals("添加成功", toast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("打金号", rowText(list, 1, "trumpet_name"));
        assertEquals(View.GONE, nowMark(list, 1).getVisibility());

        row(list, 1).findViewById(MResource.getIdByName(game, "id", "change_nickname")).performClick();
        enterName(dialog(), "仓库号");
        assertEquals("修改成功", toast());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("仓库号", rowText(list, 1, "trumpet_name"));
    }

    @Test
    public void anEmptyNameIsRefusedByTheDialog() {
        ListView list = openTrumpets();
        tap("add_trumpet2");
        Dialog dialog = dialog();
        enterName(dialog, "  ");
        assertEquals("请输入昵称", toast());
        assertTrue(dialog.isShowing());
        assertEquals(1, list.getAdapter().getCount());
    }
}
