/*
 * Back-button click handler that tears down the whole home window and its sub-views through
 * HomeWindow.closeWithCallback.
 */
package com.valnonor.sdk.window;

import android.view.View;

class BackButtonListener implements View.OnClickListener {
    final HomeWindow owner;

    BackButtonListener(HomeWindow owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        HomeWindow.closeWithCallback();
    }
}
