/*
 * Receive-button handler for a gift row: after AppUtils.handleClick it asks the owner GiftWindow
 * to receive that gift, passing its id and row position.
 */
package com.valnonor.sdk.window;

import android.view.View;

import com.valnonor.sdk.util.AppUtils;

class ReceiveClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final int position;

    ReceiveClickListener(GiftAdapter giftAdapter, int position) {
        this.adapter = giftAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        AppUtils.handleClick(view);
        adapter.owner.receiveGift(adapter.owner.gifts.get(position).getId(), position);
    }
}
