/*
 * Opens the name-editing dialog for one trumpet row. The dialog is prefilled with that entry's
 * username and reports back through NicknameChangeCallback.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.WindowManager;

import com.valnonor.sdk.dialog.EditNameDialog;

class NicknameClickListener implements View.OnClickListener {
    final TrumpetAdapter adapter;
    final int position;

    NicknameClickListener(TrumpetAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        EditNameDialog editNameDialog = new EditNameDialog(adapter.window.context, new NicknameChangeCallback(this), adapter.window.trumpets.get(this.position).getUsername());
        editNameDialog.show();
        editNameDialog.setCanceledOnTouchOutside(false);
        editNameDialog.setCancelable(false);
        // Clearing these flags after show() lets the dialog window take focus, so its text field
        // can bring up the soft keyboard.
        editNameDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
    }
}
