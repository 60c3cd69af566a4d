/*
 * Runs Alipay payV2 for one order string, with a PayTask built on the activity from
 * ValnonorSDKManager.getInstance(null); the map payV2 returns is not read.
 */
package com.valnonor.sdk.window;

import com.alipay.sdk.app.PayTask;
import com.valnonor.sdk.ValnonorSDKManager;

class AlipayRunnable implements Runnable {
	final PtbRechargeWindow owner;
	final String orderInfo;

	AlipayRunnable(PtbRechargeWindow window, String orderInfo) {
		owner = window;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(
				ValnonorSDKManager.getInstance(null).activity);
		alipay.payV2(orderInfo, true);
	}
}
