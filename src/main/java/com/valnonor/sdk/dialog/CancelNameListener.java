/*
 * Click handler for the rename dialog's cancel button; it dismisses the dialog without sending a
 * request or calling back.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class CancelNameListener implements View.OnClickListener {
    final EditNameDialog dialog;

    CancelNameListener(EditNameDialog editNameDialog) {
        this.dialog = editNameDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
