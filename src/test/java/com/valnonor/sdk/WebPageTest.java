package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;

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

        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=1"));
        Intent intent = started();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("weixin://wap/pay?prepayid=1", intent.getDataString());
        assertEquals(list, list("activity_list"));
    }
}
