/*
 * Copy-button handler for a gift row: it copies that gift's code to the clipboard as a plain-text
 * clip labelled "simple text" and shows a long toast.
 */
package com.valnonor.sdk.window;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.valnonor.sdk.util.AppUtils;

class CopyClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    final int position;

    CopyClickListener(GiftAdapter giftAdapter, int position) {
        this.adapter = giftAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view goes to AppUtils.handleClick before copying; position indexes owner.gifts as it
        // stands when clicked.
        AppUtils.handleClick(view);
        ((ClipboardManager) adapter.owner.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("simple text", adapter.owner.gifts.get(position).getCode()));
        Toast.makeText(adapter.owner.context, "复制成功，请尽快使用", Toast.LENGTH_LONG).show();
    }
}
