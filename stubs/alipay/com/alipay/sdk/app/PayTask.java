/*
 * Stand-in for Alipay's payment SDK, which is a billing service that cannot be had here. It takes
 * the order and answers unpaid: the payer backs out (resultStatus 6001), always.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayTask {
    private static final List<String> handedOrders = Collections.synchronizedList(new ArrayList<String>());

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        handedOrders.add(orderInfo);
        System.out.println("[pay stand-in] order not paid: " + orderInfo);
        Map<String, String> result = new HashMap<String, String>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }

    /**
     * The orders handed in so far, for a test to read.
     */
    public static List<String> handedOrders() {
        return new ArrayList<String>(handedOrders);
    }
}
