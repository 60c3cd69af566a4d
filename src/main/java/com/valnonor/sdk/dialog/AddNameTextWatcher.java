/*
 * Watches AddNameDialog's nickname field; only afterTextChanged acts, and it reads the dialog's
 * closeButton on every edit.
 */
package com.valnonor.sdk.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the nickname field holds text.
 */
class AddNameTextWatcher implements TextWatcher {
    final AddNameDialog dialog;

    AddNameTextWatcher(AddNameDialog addNameDialog) {
        this.dialog = addNameDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // INVISIBLE keeps the button's space reserved; deleting the last character gives length 0
        // and hides it.
        dialog.closeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
