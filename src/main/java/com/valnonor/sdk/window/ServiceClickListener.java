/*
 * Pushes the view from KefuWindow.createView onto the reset window through addLayer, so close()
 * removes it together with the form.
 */
package com.valnonor.sdk.window;

import android.view.View;

class ServiceClickListener implements View.OnClickListener {
	final ForgetPasswordWindow owner;

	ServiceClickListener(ForgetPasswordWindow window) {
		owner = window;
	}

	@Override
	public void onClick(View v) {
		ForgetPasswordWindow.addLayer(KefuWindow.createView(owner.context));
	}
}
