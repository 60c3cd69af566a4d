package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.window.WebPageWindow;

import org.junit.Test;

public class WebPageTest extends GameHarness {

    @Test
    public void webLinksLoadInPlaceAndOtherSchemesGoToOtherApps() {
        openCenter(PLAYER, PASSWORD);
        tap("activity_text");
        ListView list = list("activity_list");
        list.performItemClick(row(list, 0), 0, 0);
        idle();
        WebView web = view("wv_content");
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertFalse(client.shouldOverrideUrlLoading(web, "https://sdk.example/news/2"));
        assertEquals(5, windows().size());

        shadowOf(game.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "mqqwpa://im/chat?uin=1"));
        assertEquals(5, windows().size());
        shadowOf(game.getApplication()).checkActivities(false);
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", intent.getDataString());
        assertEquals(list, list("activity_list"));
    }

    @Test
    public void aPageCanStartBeforeTheViewHasAnUrl() {
        LinearLayout page = WebPageWindow.showWebPageWithReferer(game, "微信支付", "https://sdk.example/pay", true);
        WebView web = page.findViewById(MResource.getIdByName(game, "id", "wv_content"));
        assertNull(web.getUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://sdk.example/pay", null);
    }
}
