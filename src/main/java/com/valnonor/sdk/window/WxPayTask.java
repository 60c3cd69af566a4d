/*
 * Requests an order through createWxOrder in the background, using getC().getWx() and the owner's
 * payment fields. When field z is "1", it clicks the owner's back button and opens field c as a
 * web page in HomeWindow; any other z shows field b as a toast.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class WxPayTask extends AsyncTask<Void, Void, String> {
	final PtbRechargeWindow owner;

	WxPayTask(PtbRechargeWindow window) {
		owner = window;
	}

	@Override
	protected String doInBackground(Void... params) {
		return ApiClient.getInstance(owner.context).createWxOrder(
				owner.payWay.getC().getWx(), owner.payType, owner.amount,
				owner.username, owner.channel, owner.imei, owner.apiAction,
				owner.sessionKey, owner.ptbDesc, owner.appId, owner.orderNo);
	}

	@Override
	protected void onPostExecute(String result) {
		try {
			if (result != null) {
				JSONObject json = new JSONObject(result);
				if (json.getString("z").equals("1")) {
					owner.backButton.performClick();
					// A getWx() value of 3 opens the page with showWebPage; every other value uses
					// showWebPageWithReferer with true.
					if (owner.payWay.getC().getWx() == 3) {
						HomeWindow.addSubView(WebPageWindow.showWebPage(
								owner.context, "微信支付", json.getString("c")));
					} else {
						HomeWindow.addSubView(WebPageWindow
								.showWebPageWithReferer(owner.context, "微信支付",
										json.getString("c"), true));
					}
				} else {
					Toast.makeText(owner.context, json.getString("b"),
							Toast.LENGTH_LONG).show();
				}
			}
		} catch (JSONException e) {
			// Unparsable JSON or a missing field shows a failure toast; a null result shows
			// nothing.
			Toast.makeText(owner.context, "支付失败", Toast.LENGTH_LONG).show();
		}
	}
}
