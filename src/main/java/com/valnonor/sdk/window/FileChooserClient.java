/*
 * Chrome client that hands the WebView's file-chooser callback to the owning WebPageWindow instead
 * of opening a picker itself.
 */
package com.valnonor.sdk.window;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class FileChooserClient extends WebChromeClient {
    final WebPageWindow window;

    FileChooserClient(WebPageWindow window) {
        this.window = window;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning true claims the request, so WebView waits for the stored fileCallback to be
        // answered.
        window.fileCallback = filePathCallback;
        return true;
    }
}
