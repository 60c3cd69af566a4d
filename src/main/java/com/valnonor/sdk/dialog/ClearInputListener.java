/*
 * Click handler that empties the rename dialog's nickname field; the dialog stays open and nothing
 * is sent.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class ClearInputListener implements View.OnClickListener {
    final EditNameDialog dialog;

    ClearInputListener(EditNameDialog editNameDialog) {
        this.dialog = editNameDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.nickInput.setText("");
    }
}
