package com.valnonor.sdk.window;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.util.AppUtils;

/**
 * Copies the claimed gift code to the clipboard.
 */
class CopyClickListener implements android.view.View.OnClickListener {
    final GiftAdapter adapter;
    final int position;

    CopyClickListener(GiftAdapter giftAdapter, int i) {
        this.adapter = giftAdapter;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        AppUtils.handleClick(view);
        ((ClipboardManager) adapter.owner.context.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("simple text", ((GiftResult.ListsBean) adapter.owner.gifts.get(position)).getCode()));
        // Toast duration 1 is the long duration.
        Toast.makeText(adapter.owner.context, "复制成功，请尽快使用", 1).show();
    }
}
