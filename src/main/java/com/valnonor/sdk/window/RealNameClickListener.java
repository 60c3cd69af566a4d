/*
 * Forwards a click on the submit button to RealNameWindow.submit, which starts the verification
 * request.
 */
package com.valnonor.sdk.window;

import android.view.View;

class RealNameClickListener implements View.OnClickListener {
    final RealNameWindow window;

    RealNameClickListener(RealNameWindow window) {
        this.window = window;
    }

    public void onClick(View view) {
        this.window.submit();
    }
}
