package com.valnonor.sdk.floatwindow;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.LogoutListener;
import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.window.HomeWindow;

/**
 * The floating button over the game: a tap hides it and opens the user center, which brings it
 * back when it closes.
 */
public class FloatWindow implements View.OnClickListener, HamePageMessage {
    /**
     * The game's, told when the player switches account.
     */
    public static LogoutListener logoutListener;
    /**
     * At most one button exists: show replaces it and dismiss clears it.
     */
    private static FloatWindow instance;
    private final Context context;
    private final WindowManager windowManager;
    private final TextView button;
    private boolean centerOpen = false;

    private FloatWindow(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // An application window type, so no overlay permission is needed; the window manager comes
        // from the given context.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        params.format = PixelFormat.RGBA_8888;
        // NOT_TOUCH_MODAL passes touches outside the button to the game, and NOT_FOCUSABLE leaves
        // keys and the keyboard with the game.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // A 48 dp square; for example, density 2.0 gives 96 px.
        params.width = params.height = (int) (48 * context.getResources().getDisplayMetrics().density);
        button = new TextView(context);
        button.setText("我的");
        button.setTextColor(Color.WHITE);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundResource(MResource.getIdByName(context, "drawable", "valnonor_float"));
        button.setOnClickListener(this);
        // Added at construction, so every FloatWindow is already on screen.
        windowManager.addView(button, params);
    }

    /**
     * Shows the button over the given Activity once the player is signed in; one shown before
     * goes first.
     */
    public static void show(Context context) {
        // A second sign-in removes the old button, and any open center, before adding the new one.
        dismiss();
        instance = new FloatWindow(context);
    }

    /**
     * Removes the button and an open user center.
     */
    public static void dismiss() {
        if (instance == null) {
            return;
        }
        // Closes an open center too, so none stays over the game without its button.
        if (instance.centerOpen) {
            HomeWindow.close();
        }
        instance.windowManager.removeView(instance.button);
        // Cleared, so a second dismiss does nothing.
        instance = null;
    }

    @Override
    public void onClick(View v) {
        // GONE while the center is open; sendMessage(false) brings it back.
        button.setVisibility(View.GONE);
        centerOpen = true;
        HomeWindow.show(context, this);
    }

    /**
     * false: the user center has closed.
     */
    @Override
    public void sendMessage(boolean open) {
        // true is ignored; only the close matters here.
        if (!open) {
            centerOpen = false;
            button.setVisibility(View.VISIBLE);
        }
    }
}
