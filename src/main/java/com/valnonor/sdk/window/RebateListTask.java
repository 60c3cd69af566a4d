/*
 * Fetches the rebate list for the window's current mode in the background and appends the rows to
 * the shared list when getA is "1". The adapter is notified in every case, even for a null or
 * failed result, so the list redraws with whatever rows it holds.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.RatabeListResult;
import com.valnonor.sdk.util.ApiClient;

class RebateListTask extends AsyncTask<Void, Void, RatabeListResult> {

    final RebateWindow window;

    RebateListTask(RebateWindow window) {
        this.window = window;
    }

    @Override
    protected RatabeListResult doInBackground(Void... params) {
        return ApiClient.getInstance(window.context)
                .getRebateList(window.mode);
    }

    @Override
    protected void onPostExecute(RatabeListResult result) {
        super.onPostExecute(result);

        if (result != null) {
            if (result.getA().equals("1")) {

                window.rebates.addAll(result.getC());
            }
        }
        window.adapter.notifyDataSetChanged();
    }
}
