/*
 * Fetches the owner's current page of charge records in the background. On a result whose
 * getCode() is "1", it appends the entries, refreshes the adapter, and sets noMoreData when that
 * page equals getTotal_page().
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.ChargeRecordResult;
import com.valnonor.sdk.util.ApiClient;

class ChargeRecordTask extends AsyncTask<Void, Void, ChargeRecordResult> {
	final ChargeRecordWindow owner;

	ChargeRecordTask(ChargeRecordWindow window) {
		owner = window;
	}

	@Override
	protected ChargeRecordResult doInBackground(Void... params) {
		return ApiClient.getInstance(owner.context).getChargeRecords(
				"" + owner.page);
	}

	@Override
	protected void onPostExecute(ChargeRecordResult result) {
		if (result != null && result.getCode().equals("1")) {
			owner.records.addAll(result.getData());
			owner.adapter.notifyDataSetChanged();
			// With 3 total pages, loading page 3 sets the flag, and after that the scroll listener
			// shows a toast instead of loading.
			if (owner.page == result.getTotal_page()) {
				owner.noMoreData = true;
			}
		} else if (owner.page > 1) {
			// The scroll listener advanced the page for this load: the next scroll asks for it again.
			owner.page--;
		}
	}
}
