/*
 * Click handler for the add-name dialog's cancel button; it dismisses the dialog without calling
 * its callback.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class AddCancelListener implements View.OnClickListener{

    final AddNameDialog dialog;

    AddCancelListener(AddNameDialog addNameDialog) {
        this.dialog = addNameDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
