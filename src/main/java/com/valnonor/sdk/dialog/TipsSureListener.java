/*
 * Sure-button handler: it runs the dialog's action callback first, then dismisses the dialog.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class TipsSureListener implements View.OnClickListener {
    final TipsDialog dialog;

    TipsSureListener(TipsDialog tipsDialog) {
        this.dialog = tipsDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.callback.onAction();
        this.dialog.dismiss();
    }
}
