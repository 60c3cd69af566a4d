/*
 * Tests recharge from the float center: a preset or typed amount with a payment type creates one
 * order on the server. A wx order opens its pay page in a web window, adding a fourth view. An
 * alipay order is handed to PayTask on another thread and opens no window.
 */
package com.valnonor.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.GridLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.valnonor.sdk.stubs.PlatformServer;

import org.junit.Test;

import java.util.List;

public class RechargeTest extends GameHarness {

    @Test
    public void aPresetAmountByWechatCreatesAnOrderAndOpensItsPage() {
        openCenter(PLAYER, PASSWORD);
        tap("charge_ptb");
        GridLayout grid = view("grid");
        assertEquals("500", ((TextView) grid.getChildAt(2)).getText().toString());
        grid.getChildAt(2).performClick();
        tap("sumbit");

        List<PlatformServer.Order> orders = server.orders();
        assertEquals(1, orders.size());
        // The preset shown as 500 creates an order of 50.0, a ten-to-one ratio.
        assertEquals("50.0", orders.get(0).amount);
        assertEquals("wx", orders.get(0).type);
        assertEquals("微信支付", text("title"));
        assertEquals(server.url() + "/pay/wx?orderno=" + orders.get(0).orderNo,
                shadowOf((WebView) view("wv_content")).getLastLoadedUrl());
        assertEquals(4, windows().size());
    }

    @Test
    public void aTypedAmountByAlipayIsHandedToThePayer() throws InterruptedException {
        openCenter(PLAYER, PASSWORD);
        tap("charge_ptb");
        // Input is cut to nine digits, so 12345678901 keeps 123456789.
        type("edit_ptb", "12345678901");
        assertEquals("123456789", text("edit_ptb"));
        type("edit_ptb", "66");
        tap("lin_zfb");
        tap("sumbit");

        PlatformServer.Order order = server.orders().get(0);
        // Typed 66 becomes 6.6, the same ten-to-one ratio.
        assertEquals("6.6", order.amount);
        assertEquals("alipay", order.type);
        // Payment runs off the main thread, so the test polls up to 50 times at 20 ms each, about
        // one second, for the order to reach PayTask.
        for (int i = 0; i < 50 && PayTask.handedOrders().stream().noneMatch(o -> o.contains(order.orderNo)); i++) {
            Thread.sleep(20);
        }
        assertTrue(PayTask.handedOrders().stream().anyMatch(o -> o.contains("out_trade_no=" + order.orderNo)));
        assertEquals(3, windows().size());
    }
}
