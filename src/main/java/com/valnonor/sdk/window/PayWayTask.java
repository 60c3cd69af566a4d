/*
 * Loads the payment channels in the background. The result is stored as the owner's payWay only
 * when getZ() returns "1"; otherwise a failure toast is shown. AlipayTask and WxPayTask read
 * payWay.getC() from the stored result.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.PtbPayWay;
import com.valnonor.sdk.util.ApiClient;

class PayWayTask extends AsyncTask<Void, Void, PtbPayWay> {
	final PtbRechargeWindow owner;

	PayWayTask(PtbRechargeWindow window) {
		owner = window;
	}

	@Override
	protected PtbPayWay doInBackground(Void... params) {
		return ApiClient.getInstance(owner.context).getPayWay();
	}

	@Override
	protected void onPostExecute(PtbPayWay result) {
		if (result != null && result.getZ().equals("1")) {
			owner.payWay = result;
		} else {
			Toast.makeText(owner.context, "获取支付渠道失败", Toast.LENGTH_LONG).show();
		}
	}
}
