/*
 * Confirm handler for the add-name dialog: blank input gets a toast, otherwise the callback runs
 * and the dialog closes.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class AddConfirmListener implements View.OnClickListener{
    final AddNameDialog dialog;

    AddConfirmListener(AddNameDialog addNameDialog) {
        this.dialog = addNameDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.nickInput.getText().toString().trim().equals("")){
            Toast.makeText(dialog.getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
        }else{
            // Passes the untrimmed text, so " Tom " arrives with its spaces.
            dialog.callback.onResult(dialog.nickInput.getText().toString());
            dialog.dismiss();
        }
    }
}
