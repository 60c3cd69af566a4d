/*
 * Claims one gift in the background through ApiClient.receiveGift and updates the row at position
 * on the main thread. Exceptions during the request turn into a null result, which handleReceive
 * reports with a toast.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.GiftReceiveResult;
import com.valnonor.sdk.util.ApiClient;

class ReceiveGiftTask extends AsyncTask {
    final String giftId;
    final GiftWindow owner;
    /**
     * Row index into owner.gifts taken at tap time; the update writes to that index.
     */
    final int position;

    ReceiveGiftTask(GiftWindow giftWindow, String giftId, int position) {
        this.owner = giftWindow;
        this.giftId = giftId;
        this.position = position;
    }

    protected GiftReceiveResult receiveGift(Void... params) {
        try {
            return ApiClient.getInstance(this.owner.context).receiveGift(this.giftId);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    protected void handleReceive(GiftReceiveResult giftReceiveResult) {
        super.onPostExecute(giftReceiveResult);
        // the request returns null when it failed
        if (giftReceiveResult == null) {
            Toast.makeText(this.owner.context, "领取失败,稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        // Success code "1" stores the returned code from getC() and status "1" in the gift, so the
        // refreshed row shows the code and the copy button; any other code toasts the message from
        // getB().
        if (giftReceiveResult.getA().equals("1")) {
            this.owner.gifts.get(this.position).setCode(giftReceiveResult.getC());
            this.owner.gifts.get(this.position).setGetstatus("1");
            this.owner.adapter.notifyDataSetChanged();
            return;
        }
        Toast.makeText(this.owner.context, giftReceiveResult.getB().toString(), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.receiveGift((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleReceive((GiftReceiveResult) obj);
    }
}
