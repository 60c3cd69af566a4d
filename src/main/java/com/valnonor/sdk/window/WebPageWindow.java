/*
 * Shows a titled web page inside the SDK window with JavaScript and DOM storage turned on.
 * Navigation goes through WebPageClient and file chooser requests through FileChooserClient. In
 * referer mode the page loads only when the WeChat app is installed, with a fixed Referer header.
 * Otherwise the window closes itself after a short delay. What back and close do depends on
 * whether the user is logged in.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.AppUtils;
import com.valnonor.sdk.util.MResource;

import java.util.HashMap;
import java.util.Map;

public class WebPageWindow implements View.OnClickListener {
    private static WebPageWindow instance;
    /**
     * Static and shared by all instances. The constructor overwrites it, and initWebView then
     * reads the new layout from it.
     */
    private static LinearLayout rootView;
    ImageView backButton;
    Context context;
    private String title;
    private String url;
    private LayoutInflater inflater;
    private TextView closeButton;
    private TextView titleView;
    WebView webView;
    private boolean useReferer = false;
    /**
     * Set by FileChooserClient when the page asks for files.
     */
    ValueCallback<Uri[]> fileCallback;

    WebPageWindow(Context context, String title, String url, boolean useReferer) {
        this.context = context;
        this.title = title;
        this.url = url;
        this.useReferer = useReferer;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "window_web"), null);
        closeButton = rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(context, "id", "back"));
        backButton.setOnClickListener(this);
        initWebView();
    }

    /**
     * Both branches build a new window, so every call returns a freshly inflated page.
     */
    public static LinearLayout showWebPage(Context context, String title, String url) {
        if (rootView == null) {
            instance = new WebPageWindow(context, title, url, false);
        } else {
            instance = null;
            rootView = null;
            instance = new WebPageWindow(context, title, url, false);
        }
        return rootView;
    }

    /**
     * Always builds the window in referer mode.
     */
    public static LinearLayout showWebPageWithReferer(Context context, String title, String url, boolean useReferer) {
        if (rootView == null) {
            instance = new WebPageWindow(context, title, url, true);
        } else {
            instance = null;
            rootView = null;
            instance = new WebPageWindow(context, title, url, true);
        }
        return rootView;
    }

    private void initWebView() {
        webView = rootView.findViewById(MResource.getIdByName(context, "id", "wv_content"));
        titleView = rootView.findViewById(MResource.getIdByName(context, "id", "title"));
        titleView.setText(title);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new FileChooserClient(this));
        webView.setWebViewClient(new WebPageClient(this));
        if (useReferer) {
            // Checks for the WeChat package before loading, because the page is only loaded in
            // referer mode when that app is present.
            if (AppUtils.isAppInstalled(context, "com.tencent.mm")) {
                Map<String, String> headers = new HashMap();
                headers.put("Referer", "http://sdk.payment.example");
                webView.loadUrl(url, headers);
            } else {
                Toast.makeText(context, "请先安装微信再支付", Toast.LENGTH_SHORT).show();
                // The 500 ms delay lets the toast appear before ClickBackRunnable taps back and
                // closes the page.
                backButton.postDelayed(new ClickBackRunnable(this), 500);
            }
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onClick(View v) {
        if (backButton.getId() == v.getId()) {
            // Logged-in users are inside HomeWindow's stack, and other users are inside
            // ForgetPasswordWindow, so back and close go to the matching host.
            if(ValnonorSDKAppService.isLogin){
                HomeWindow.popView();
            }else {
                ForgetPasswordWindow.removeTopLayer();
            }
        }
        if (closeButton.getId() == v.getId()) {
            if (ValnonorSDKAppService.isLogin) {
                HomeWindow.closeWithCallback();
            }else {
                ForgetPasswordWindow.close();
            }
        }
    }
}
