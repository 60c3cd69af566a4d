package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.ChargeRecordResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Fetches one page of records and appends it to the owner's list.
 */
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
		if (result != null) {
			// Any code other than "1" leaves the list and paging flags untouched.
			if (result.getCode().equals("1")) {
				owner.records.addAll(result.getData());
				owner.adapter.notifyDataSetChanged();
				// Reaching the total page stops further loads; a total of zero never matches, so
				// paging would go on.
				if (owner.page == result.getTotal_page()) {
					owner.noMoreData = true;
				}
			}
		}
	}
}
