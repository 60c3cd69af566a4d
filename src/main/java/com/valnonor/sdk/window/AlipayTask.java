/*
 * Requests an Alipay order in the background from the owner's payment fields and getC().getZfb()
 * of its loaded pay way. Back on the UI thread, when field z is "1", it clicks the owner's back
 * button and passes field c to startPay.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class AlipayTask extends AsyncTask<Void, Void, String> {
	final PtbRechargeWindow owner;

	AlipayTask(PtbRechargeWindow window) {
		owner = window;
	}

	@Override
	protected String doInBackground(Void... params) {
		return ApiClient.getInstance(owner.context).createAlipayOrder(
				owner.payWay.getC().getZfb(), owner.payType, owner.amount,
				owner.username, owner.channel, owner.imei, owner.apiAction,
				owner.sessionKey, owner.ptbDesc, owner.appId, owner.orderNo);
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null) {
			try {
				JSONObject json = new JSONObject(result);
				if (json.getString("z").equals("1")) {
					owner.backButton.performClick();
					owner.startPay(json.getString("c"));
				}
			} catch (JSONException e) {
				// Unparsable JSON or a missing z or c field ends up here; a null result, or a z
				// other than "1", shows nothing.
				Toast.makeText(owner.context, "支付失败", Toast.LENGTH_LONG).show();
			}
		}
	}
}
