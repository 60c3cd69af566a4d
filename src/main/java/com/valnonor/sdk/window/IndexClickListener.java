/*
 * Forwards a tap to the owner's selectAmount with the index fixed when the listener was created.
 */
package com.valnonor.sdk.window;

import android.view.View;

class IndexClickListener implements View.OnClickListener {
	final PtbRechargeWindow owner;
	final int index;

	IndexClickListener(PtbRechargeWindow window, int idx) {
		owner = window;
		index = idx;
	}

	@Override
	public void onClick(View v) {
		owner.selectAmount(index);
	}
}
