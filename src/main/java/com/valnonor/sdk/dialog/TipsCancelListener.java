/*
 * Click handler for the tips dialog's cancel button; it dismisses the dialog without running the
 * action callback.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class TipsCancelListener implements View.OnClickListener {
    final TipsDialog dialog;

    TipsCancelListener(TipsDialog tipsDialog) {
        this.dialog = tipsDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
