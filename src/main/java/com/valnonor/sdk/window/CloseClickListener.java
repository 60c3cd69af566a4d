/*
 * Removes the reset window and its added layers through the static ForgetPasswordWindow.close().
 */
package com.valnonor.sdk.window;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ForgetPasswordWindow owner;

	CloseClickListener(ForgetPasswordWindow window) {
		owner = window;
	}

	@Override
	public void onClick(View v) {
		ForgetPasswordWindow.close();
	}
}
