/*
 * Claims one coupon by its code in the background, then reports the server's answer on the UI
 * thread. A JSON field a of 1 marks the coupon claimed in the owner's list and greys out the
 * button; field b is shown as a toast whatever a holds. An empty result shows a fixed failure
 * toast, and a JSON error is only logged.
 */
package com.valnonor.sdk.window;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class CouponReceiveTask extends AsyncTask<Void, Void, String> {
	final CouponWindow owner;
	final String couponCode;
	final int position;
	final TextView button;

	CouponReceiveTask(CouponWindow window, String cid, int position, TextView button) {
		owner = window;
		couponCode = cid;
		this.position = position;
		this.button = button;
	}

	@Override
	protected String doInBackground(Void... params) {
		return ApiClient.getInstance(owner.context).receiveCoupon(couponCode);
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		try {
			if (result.equals("")) {
				Toast.makeText(owner.context, "领取失败,稍后再试", Toast.LENGTH_LONG)
						.show();
			} else {
				JSONObject json = new JSONObject(result);
				if (json.getInt("a") == 1) {
					// Updating the list entry, and not just the button, stops CouponClickListener
					// from sending a second claim and makes rebuilt rows show the claimed style.
					owner.coupons.get(position).setGetstatus(1);
					button.setText("已领取");
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						button.setBackgroundTintList(ColorStateList
								.valueOf(Color.parseColor("#999999")));
					}
				}
				Toast.makeText(owner.context, json.getString("b"),
						Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
