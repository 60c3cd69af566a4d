/*
 * Callback that receives a single string result from a dialog.
 */
package com.valnonor.sdk.window;

public interface TextCallback {
    void onResult(String content);
}
