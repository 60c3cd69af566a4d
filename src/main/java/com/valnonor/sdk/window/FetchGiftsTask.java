/*
 * Loads one page of gifts for the owner's current page and tab off the main thread, then merges it
 * into owner.gifts. Any exception becomes a null result, which handleGifts treats as a failed
 * load.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.util.ApiClient;

class FetchGiftsTask extends AsyncTask {
    final GiftWindow owner;

    FetchGiftsTask(GiftWindow giftWindow) {
        this.owner = giftWindow;
    }

    protected GiftResult fetchGifts(Void... params) {
        try {
            return ApiClient.getInstance(this.owner.context).getGiftList(this.owner.page + "", this.owner.tab);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    protected void handleGifts(GiftResult giftResult) {
        // Page 1 starts a fresh list, as after a tab switch, so old rows are cleared even when the
        // request failed.
        if (this.owner.page == 1) {
            this.owner.gifts.clear();
            this.owner.adapter.notifyDataSetChanged();
        }
        if (giftResult != null) {
            this.owner.gifts.addAll(giftResult.getLists());
            this.owner.adapter.notifyDataSetChanged();
            // Reaching the last page, e.g. now_page 3 of total_page 3, sets finished so the scroll
            // listener stops requesting.
            if (giftResult.getNow_page() == giftResult.getTotal_page()) {
                this.owner.finished = true;
            }
        } else if (this.owner.page > 1) {
            // The scroll listener advanced the page for this load: the next scroll asks for it again.
            this.owner.page--;
        }
        // Cleared on every outcome, so the next scroll can start a load.
        this.owner.loading = false;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.fetchGifts((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleGifts((GiftResult) obj);
    }
}
