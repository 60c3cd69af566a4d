/*
 * Builds the real-name form view and wires its buttons. Submit starts a RealNameTask that reads
 * the name and number fields, back pops this view from HomeWindow, and close shuts the whole
 * window. The view lives in a static field that the constructor fills, so show returns the view of
 * the window it has just created, and only the latest window's view is kept.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.util.MResource;

public class RealNameWindow implements View.OnClickListener {
    private static RealNameWindow instance = null;
    private static LinearLayout rootView;
    Context context;
    private TextView closeButton;
    EditText nameEdit;
    EditText numberEdit;
    private LayoutInflater inflater;
    private ImageView backButton;
    /**
     * The callback passed to show, which RealNameTask notifies with true after a successful
     * verification.
     */
    HamePageMessage message;

    // Builds a fresh view on every call, dropping the previous one
    public static LinearLayout show(Context context, HamePageMessage message) {
        if (rootView == null) {
            instance = new RealNameWindow(context, message);
        } else {
            instance = null;
            rootView = null;
            instance = new RealNameWindow(context, message);
        }
        return rootView;
    }

    RealNameWindow(Context context, HamePageMessage message) {
        this.context = context;
        this.message = message;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // show returns this static rootView, and initViews reads it too, so it has to be assigned
        // here before initViews runs.
        rootView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "window_real"), null);
        this.closeButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        this.closeButton.setOnClickListener(this);
        this.backButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        this.backButton.setOnClickListener(this);
        initViews();
    }

    private void initViews() {
        this.nameEdit = rootView.findViewById(MResource.getIdByName(this.context, "id", "name_et"));
        this.numberEdit = rootView.findViewById(MResource.getIdByName(this.context, "id", "number_et"));
        rootView.findViewById(MResource.getIdByName(this.context, "id", "sumbit")).setOnClickListener(new RealNameClickListener(this));
    }

    final void submit() {
        // An AsyncTask instance can execute only once, so each submit creates a new task.
        new RealNameTask(this).execute(new Void[0]);
    }

    public void onClick(View view) {
        // The checks compare view ids rather than view objects and sit in separate ifs, so one
        // click runs every branch whose id matches.
        if (this.backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (this.closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
    }
}
