/*
 * Close-button click handler; like the back handler, it removes every HomeWindow layer and sends
 * the false message.
 */
package com.valnonor.sdk.window;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
    final HomeWindow owner;

    CloseButtonListener(HomeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HomeWindow.closeWithCallback();
    }
}
