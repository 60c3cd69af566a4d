/*
 * Click handler that empties the add-name dialog's nickname field and leaves the dialog open.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class AddCloseListener implements View.OnClickListener{
    final AddNameDialog dialog;

    AddCloseListener(AddNameDialog addNameDialog) {
        this.dialog = addNameDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.nickInput.setText("");
    }
}
