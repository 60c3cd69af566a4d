package com.valnonor.sdk.window;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-reads the owner's input field on every edit and keeps the owner's custom amount slot in step
 * with it.
 */
class AmountTextWatcher implements TextWatcher {
	final PtbRechargeWindow owner;

	AmountTextWatcher(PtbRechargeWindow window) {
		owner = window;
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Empty input falls back to the first preset, otherwise slot 6 holds the custom amount
		if (owner.ptbInput.getText().toString().equals("")) {
			owner.selectAmount(0);
		} else {
			// The field takes at most 9 digits, so the amount always fits an int.
			owner.amounts[6] = Integer.parseInt(owner.ptbInput.getText()
					.toString());
			owner.selectAmount(6);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
