/*
 * Runnable that taps the owning web window's back button, used to close it after a delay.
 */
package com.valnonor.sdk.window;

class ClickBackRunnable implements Runnable {
    final WebPageWindow owner;

    ClickBackRunnable(WebPageWindow owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.backButton.performClick();
    }
}
