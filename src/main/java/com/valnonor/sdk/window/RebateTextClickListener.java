/*
 * Opens a TextDialog with the note of the rebate at its stored position. The list is read at click
 * time, so the dialog shows whichever item sits at that position then.
 */
package com.valnonor.sdk.window;

import android.view.View;

import com.valnonor.sdk.domain.TextDialog;

class RebateTextClickListener implements View.OnClickListener {
    final RebateListAdapter adapter;
    final int position;

    RebateTextClickListener(RebateListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        (new TextDialog(adapter.host.context, adapter.host.rebates.get(position).getExt_pt(), true)).show();
    }
}
