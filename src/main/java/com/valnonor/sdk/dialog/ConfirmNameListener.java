/*
 * Confirm handler for the rename dialog: input that is blank after trimming gets a toast,
 * otherwise submitNickname starts the server request and the dialog stays open until it answers.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class ConfirmNameListener implements View.OnClickListener {
    final EditNameDialog dialog;

    ConfirmNameListener(EditNameDialog editNameDialog) {
        this.dialog = editNameDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.nickInput.getText().toString().trim().equals("")) {
            Toast.makeText(this.dialog.getContext(), "请输入昵称", Toast.LENGTH_SHORT).show();
        } else {
            this.dialog.submitNickname();
        }
    }
}
