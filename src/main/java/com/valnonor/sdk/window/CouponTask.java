/*
 * Fetches the owner's current coupon page through getDealList in the background. A non-empty list
 * is appended to the coupons and the adapter is refreshed, and noMoreData is set when
 * getNow_page() equals getTotal_page().
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.util.ApiClient;

class CouponTask extends AsyncTask<Void, Void, DealResult> {
	final CouponWindow owner;

	CouponTask(CouponWindow window) {
		owner = window;
	}

	@Override
	protected DealResult doInBackground(Void... params) {
		try {
			return ApiClient.getInstance(owner.context).getDealList(
					owner.page + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any exception during the request becomes a null result, which onPostExecute treats as a
		// failed page.
		return null;
	}

	@Override
	protected void onPostExecute(DealResult result) {
		super.onPostExecute(result);
		if (result == null) {
			// The scroll listener advanced the page for this load: the next scroll asks for it again.
			if (owner.page > 1) {
				owner.page--;
			}
			return;
		}
		if (result.getLists() != null && result.getLists().size() != 0) {
			owner.coupons.addAll(result.getLists());
			owner.adapter.notifyDataSetChanged();
		}
		if (result.getNow_page() == result.getTotal_page()) {
			owner.noMoreData = true;
		}
	}
}
