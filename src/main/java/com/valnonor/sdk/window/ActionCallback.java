/*
 * One-method callback; GoldCenterCallback and SaveCardCallback implement it to launch an app
 * through AppUtils.
 */
package com.valnonor.sdk.window;

public interface ActionCallback {
    void onAction();
}
