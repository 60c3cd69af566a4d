/*
 * Static helpers that the SDK's windows call for view and app chores, with no state of their own.
 * Image loading does its network read in an AsyncTask background step and touches the ImageView
 * only in onPostExecute, on the main thread. The click guard depends on the view's own message
 * queue to turn the view back on after CLICK_GUARD_MS. Launching and install checks go through the
 * context's PackageManager, and the launch helper falls back to a toast.
 */
package com.valnonor.sdk.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Outline;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.InputStream;
import java.net.URL;

public class AppUtils {
    /**
     * How long a tapped claim or copy button stays off.
     */
    private static final long CLICK_GUARD_MS = 1000;

    /**
     * Fetches the image off the main thread and shows it; shape 1 draws it round (the avatar).
     */
    public static void loadImage(final String url, final ImageView imageView, final int shape) {
        // A null or empty url leaves the view as it is, and no task is started.
        if (url == null || url.equals("")) {
            return;
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                // try-with-resources closes the stream whether decoding returns or throws. Any
                // failure, such as a malformed url or a network error, is logged and becomes a
                // null bitmap.
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    Logger.msg("image not loaded: " + url + " " + e);
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap, whether from a failure or from bytes BitmapFactory could not
                // decode, keeps whatever the view already shows.
                if (bitmap == null) {
                    return;
                }
                if (shape == 1) {
                    imageView.setOutlineProvider(new ViewOutlineProvider() {
                        @Override
                        public void getOutline(View view, Outline outline) {
                            // The oval spans the view's full bounds, so a 100x100 view clips to a
                            // circle and a 100x60 view to an ellipse. The oval cuts the image only
                            // because setClipToOutline is turned on below.
                            outline.setOval(0, 0, view.getWidth(), view.getHeight());
                        }
                    });
                    imageView.setClipToOutline(true);
                }
                imageView.setImageBitmap(bitmap);
            }
        }.execute(new Void[0]);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Turns the tapped view off for a moment, so a double tap sends one request.
     */
    public static void handleClick(final View view) {
        // Taps during the next second are dropped because the view is disabled. postDelayed turns
        // it back on through the view's own queue.
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, CLICK_GUARD_MS);
    }

    /**
     * Opens the platform's app with the bundle as extras, or says that it is not installed.
     */
    public static void launchApp(Context context, Bundle bundle) {
        // This returns null when the package is absent or has no launcher activity, and that case
        // gets the toast.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(Constants.PLATFORM_PACKAGE);
        if (intent == null) {
            Toast.makeText(context, "未安装平台APP,请先下载安装", Toast.LENGTH_LONG).show();
            return;
        }
        intent.putExtras(bundle);
        // NEW_TASK lets the launch work from a context that is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            // Only whether the lookup throws matters; flag 0 asks for no extra detail.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
