/*
 * A confirmation dialog with a cancel and a sure button; only sure runs the ActionCallback, and
 * both dismiss it.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.window.ActionCallback;

public class TipsDialog extends AlertDialog {
    ActionCallback callback;
    private TextView cancelButton;
    private TextView sureButton;

    public TipsDialog(Context context, ActionCallback actionCallback) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = actionCallback;
    }

    private void initViews() {
        this.cancelButton = findViewById(MResource.getIdByName(getContext(), "id", "cancle"));
        this.sureButton = findViewById(MResource.getIdByName(getContext(), "id", "sure"));
        this.sureButton.setOnClickListener(new TipsSureListener(this));
        this.cancelButton.setOnClickListener(new TipsCancelListener(this));
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The layout must be set before initViews, since the buttons are found by their ids
        // "cancle" and "sure" inside it.
        setContentView(MResource.getIdByName(getContext(), "layout", "tips_dialog"));
        // Clips the view with id lin to its outline, so its children are cut to that outline's
        // shape.
        findViewById(MResource.getIdByName(getContext(), "id", "lin")).setClipToOutline(true);
        initViews();
    }
}
