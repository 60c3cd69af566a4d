/*
 * Watches EditNameDialog's nickname field; the two earlier callbacks do nothing, and
 * afterTextChanged reads the dialog's closeButton on each edit.
 */
package com.valnonor.sdk.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the clear button only while the nickname field holds text.
 */
class EditNameTextWatcher implements TextWatcher {
    final EditNameDialog dialog;

    EditNameTextWatcher(EditNameDialog editNameDialog) {
        this.dialog = editNameDialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Typing one character gives length 1 and shows the button; INVISIBLE rather than GONE
        // leaves its space in place.
        dialog.closeButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }
}
