/*
 * Tests the paged lists in the float center. Charge records, gifts, coupons and messages load ten
 * rows per page, and a scroll to the end fetches the next page. A failed fetch leaves the rows
 * unchanged, and an exhausted list shows a toast. The class also covers an activity opening its
 * article in the web window, gift and coupon claims updating their rows, and a message row opening
 * a TextDialog.
 */
package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.TextDialog;
import com.valnonor.sdk.util.Constants;
import com.valnonor.sdk.util.MResource;

import org.junit.Test;

public class ListsTest extends GameHarness {

    private View in(View row, String id) {
        return row.findViewById(MResource.getIdByName(game, "id", id));
    }

    /**
     * Scrolls while the platform answers no request, then brings it back.
     */
    private void scrollWhileDown(ListView list) throws InterruptedException {
        // The scroll's page request goes to the /down path and fails. The property is restored at
        // once so later requests reach the server.
        System.setProperty(Constants.API_PROPERTY, server.url() + "/down");
        scrollToEnd(list);
        System.setProperty(Constants.API_PROPERTY, server.url());
    }

    @Test
    public void chargeRecordsPageToTheEnd() throws InterruptedException {
        // Sets key b of the second charge to 19.99 so that row shows a non-whole amount, while row
        // 0 keeps 6.0.
        server.account(PLAYER).charges.get(1).put("b", 19.99);
        openCenter(PLAYER, PASSWORD);
        tap("page_setting");
        tap("charge_re");
        ListView list = list("charge_list");
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("6.0", rowText(list, 0, "money"));
        assertEquals("19.99", rowText(list, 1, "money"));
        // The failed fetch keeps ten rows. The next scroll must ask for the same page again to
        // reach 12; had it moved on to page three, the count would stay at 10.
        scrollWhileDown(list);
        assertEquals(10, list.getAdapter().getCount());
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getCount());
        // Page three is empty, so the count stays at 12 and a no-more-data toast appears.
        scrollToEnd(list);
        assertEquals("沒有更多数据", toast());
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void anActivityOpensItsArticleInTheWebPageWindow() {
        openCenter(PLAYER, PASSWORD);
        tap("activity_text");
        ListView list = list("activity_list");
        assertEquals(3, list.getAdapter().getCount());
        // Position 1 is the second activity, so the window shows its title and its /news/2 url.
        list.performItemClick(row(list, 1), 1, 1);
        idle();
        assertEquals("活动公告2", text("title"));
        assertEquals(server.url() + "/news/2", shadowOf((WebView) view("wv_content")).getLastLoadedUrl());
    }

    @Test
    public void giftsHaveTwoPagedTabsAndAClaimShowsACodeToCopy() throws InterruptedException {
        openCenter(PLAYER, PASSWORD);
        tap("gift_text");
        ListView list = list("gift_list");
        assertEquals(10, list.getAdapter().getCount());
        // The first gift tab also grows from 10 to 12 after a failed fetch.
        scrollWhileDown(list);
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getCount());
        // The second tab loads from its own first page, so the count drops back to 10.
        tap("rad2");
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("充值礼包1", rowText(list, 0, "item_gift_name"));
        assertEquals("100%", rowText(list, 0, "item_gift_surplus"));

        // Claiming row 0 calls the server. A freshly drawn row then shows the account's code for
        // gift 101, makes the code visible and relabels the button as copy; the next click on that
        // button copies the code.
        in(row(list, 0), "item_gift_fuzhi").performClick();
        idle();
        View claimed = row(list, 0);
        String code = ((TextView) in(claimed, "code")).getText().toString();
        assertEquals(server.account(PLAYER).giftCodes.get(101), code);
        assertEquals(View.VISIBLE, in(claimed, "code").getVisibility());
        assertEquals("复制", ((TextView) in(claimed, "item_gift_fuzhi")).getText().toString());
        in(claimed, "item_gift_fuzhi").performClick();
        assertEquals(code, clipboard());
        assertEquals("复制成功，请尽快使用", toast());
    }

    @Test
    public void aGiftClaimedOutGetsTheServersMessage() throws InterruptedException {
        openCenter(PLAYER, PASSWORD);
        tap("gift_text");
        ListView list = list("gift_list");
        tap("rad2");
        // After a scroll on the second tab, the first tab still needs one scroll of its own to
        // reach its twelfth row, index 11, which shows 0% left.
        scroll(list);
        tap("rad1");
        scrollToEnd(list);
        assertEquals("0%", rowText(list, 11, "item_gift_surplus"));
        in(row(list, 11), "item_gift_fuzhi").performClick();
        idle();
        // The claim fails with the server's message, and the button keeps its claim label.
        assertEquals("礼包已领完", toast());
        assertEquals("领取", rowText(list, 11, "item_gift_fuzhi"));
    }

    @Test
    public void couponsPageAndAClaimMarksTheRow() throws InterruptedException {
        openCenter(PLAYER, PASSWORD);
        tap("coupon_text");
        ListView list = list("coupon_list");
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("充值满100元可用", rowText(list, 0, "coupon_need"));
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getCount());

        // This view comes from a row built before the click, yet its label changes too, and a
        // freshly drawn row agrees. So the claim updates both the clicked view and the adapter's
        // data.
        TextView claim = (TextView) in(row(list, 0), "sumbit");
        claim.performClick();
        idle();
        assertEquals("已领取", claim.getText().toString());
        assertEquals("领取成功", toast());
        assertEquals("已领取", rowText(list, 0, "sumbit"));
        tap("back");
        // The account page then shows the coupon count after the claim.
        tap("ptb_refer");
        assertEquals("代金券: 3", text("user_djq"));
    }

    @Test
    public void messagesPageAndATapShowsTheMessage() throws InterruptedException {
        openCenter(PLAYER, PASSWORD);
        tap("message_text");
        ListView list = list("message_list");
        assertEquals(10, list.getAdapter().getCount());
        scrollToEnd(list);
        assertEquals(12, list.getAdapter().getCount());
        scrollToEnd(list);
        assertEquals("沒有更多数据", toast());

        // The dialog is checked with no idle in between, so it opens on the click itself and shows
        // the twelfth message's text.
        list.performItemClick(row(list, 11), 11, 11);
        Dialog dialog = dialog();
        assertTrue(dialog instanceof TextDialog);
        assertEquals("第12条消息的内容",
                ((TextView) dialog.findViewById(MResource.getIdByName(game, "id", "text"))).getText().toString());
    }
}
