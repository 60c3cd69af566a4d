/*
 * Builds the view that lists entries fetched by TrumpetListTask and offers a button to add one.
 * initViews creates the list and its TrumpetAdapter before starting the load, because the task's
 * main-thread step appends to that list and refreshes that adapter. Only one of two add buttons is
 * shown, chosen by a service flag. Both buttons open a non-cancelable AddNameDialog, each with a
 * different callback object. publishTrumpet starts a TrumpetAddTask for a given name, and show
 * returns the static view that the constructor sets.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.dialog.AddNameDialog;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.TrumpetResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class TrumpetWindow implements View.OnClickListener {
    private static TrumpetWindow instance = null;
    private static LinearLayout rootView;
    /**
     * Package-private so TrumpetListTask can build its ApiClient from it.
     */
    Context context;

    private Handler handler = new Handler();
    private TextView addTrumpet1View;
    private TextView addTrumpet2View;
    private TextView closeButton;
    private ImageView backButton;
    private LayoutInflater inflater;
    private HamePageMessage message;
    private ListView listView;

    /**
     * Package-private so TrumpetListTask can refresh it after appending items.
     */
    TrumpetAdapter trumpetAdapter;

    /**
     * Starts empty for each new window; TrumpetListTask appends the fetched items to it.
     */
    List<TrumpetResult.DataBean> trumpets;

    // Builds a fresh view on every call, dropping the previous one
    public static LinearLayout show(Context context, HamePageMessage message) {
        if (rootView == null) {
            instance = new TrumpetWindow(context, message);
        } else {
            instance = null;
            rootView = null;
            instance = new TrumpetWindow(context, message);
        }
        return rootView;
    }

    TrumpetWindow(Context context, HamePageMessage message) {
        this.context = context;
        this.message = message;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "window_trumpet"), null);
        this.closeButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        this.closeButton.setOnClickListener(this);
        this.backButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        this.backButton.setOnClickListener(this);
        initViews();
    }

    private void initViews() {
        this.trumpets = new ArrayList<>();
        this.listView = rootView.findViewById(MResource.getIdByName(this.context, "id", "trumpet_list"));
        this.trumpetAdapter = new TrumpetAdapter(this);
        this.listView.setAdapter(this.trumpetAdapter);
        this.addTrumpet1View = rootView.findViewById(MResource.getIdByName(this.context, "id", "add_trumpet1"));
        this.addTrumpet2View = rootView.findViewById(MResource.getIdByName(this.context, "id", "add_trumpet2"));
        this.addTrumpet1View.setOnClickListener(this);
        // Setting a button to GONE below removes it from the layout, not just from sight.
        this.addTrumpet2View.setOnClickListener(this);
        // Only one of the two add buttons is visible.
        if (ValnonorSDKAppService.showFirstTrumpetButton) {
            this.addTrumpet1View.setVisibility(View.VISIBLE);
            this.addTrumpet2View.setVisibility(View.GONE);
        } else {
            this.addTrumpet2View.setVisibility(View.VISIBLE);
            this.addTrumpet1View.setVisibility(View.GONE);
        }
        loadTrumpets();
    }

    final void loadTrumpets() {
        // Each call makes a new task, since an AsyncTask can execute only once.
        new TrumpetListTask(this).execute(new Void[0]);
    }

    public void publishTrumpet(String name) {
        // This also makes a fresh task per call, using the name the caller passes in.
        new TrumpetAddTask(this, name).execute(new Void[0]);
    }

    public void onClick(View view) {
        if (this.backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (this.closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
        if (this.addTrumpet1View.getId() == view.getId()) {
            // The first button's dialog reports back through TrumpetWindowNameCallback.
            AddNameDialog dialog = new AddNameDialog(this.context, new TrumpetWindowNameCallback(this));
            dialog.show();
            // Neither a touch outside the dialog nor the back key dismisses it.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            // lets the dialog take focus so the soft keyboard can show
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (this.addTrumpet2View.getId() == view.getId()) {
            // The second button differs from the first only in the callback handed to the dialog.
            AddNameDialog dialog = new AddNameDialog(this.context, new TrumpetWindowRefreshCallback(this));
            dialog.show();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
