package com.valnonor.sdk.window;

import android.view.View;

import com.valnonor.sdk.util.AppUtils;

/**
 * Claims the gift at its position through the owner window.
 */
class ReceiveClickListener implements android.view.View.OnClickListener {
    final GiftAdapter adapter;
    final int position;

    ReceiveClickListener(GiftAdapter giftAdapter, int i) {
        this.adapter = giftAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // AppUtils.handleClick runs before the request on every tap.
        AppUtils.handleClick(view);
        adapter.owner.queryGifts(adapter.owner.gifts.get(position).getId(), position);
    }
}
