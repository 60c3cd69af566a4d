/*
 * Navigation client for WebPageWindow. It closes the page by tapping back as soon as the WebView's
 * current URL contains "queryordertz.asp". Plain web links load inside the WebView. Every other
 * scheme goes to an outside app through an implicit intent, and the page then closes.
 */
package com.valnonor.sdk.window;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebPageClient extends WebViewClient {
    final WebPageWindow window;

    WebPageClient(WebPageWindow window) {
        this.window = window;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
            // This reads the WebView's own URL and not the url argument. A null URL throws here,
            // and the catch block absorbs it.
            if (window.webView.getUrl().contains("queryordertz.asp"))
                window.backButton.performClick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // The same check runs when a page starts, so the window can close before that page
        // finishes loading.
        if (window.webView.getUrl() != null && window.webView.getUrl().contains("queryordertz.asp")) {
            window.backButton.performClick();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load http and https links itself.
        if (url.startsWith("http:") || url.startsWith("https:")) {
            return false;
        }

        // 处理电话拨打
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 处理QQ
        if (url.startsWith("mqq:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (url.startsWith("mqqapi:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 其他
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        // With no app for the scheme, the page stays where it is.
        try {
            window.context.startActivity(intent);
            window.backButton.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true stops the WebView from trying to load the non-web scheme, whether or not
        // an app handled it.
        return true;
    }
}
