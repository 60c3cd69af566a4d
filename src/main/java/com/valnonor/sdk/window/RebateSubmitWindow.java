/*
 * Builds the rebate claim form for one recharge record. The constructor inflates the layout into
 * the static rootView and wires back and close. initViews then fills the read-only game, user,
 * time and amount views from the record and the logged-in user, and hooks the submit button to
 * RebateSubmitClickListener. That listener checks the fields and calls submit, which starts a
 * RebateSubmitTask that reads the record and the edit fields. On success the task notifies message
 * and clicks backButton to leave the form.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.RatabeListResult;
import com.valnonor.sdk.util.MResource;

class RebateSubmitWindow implements View.OnClickListener {
    private static RebateSubmitWindow instance = null;
    private static LinearLayout rootView;

    Context context;
    private TextView closeButton;
    private TextView gameNameView;
    private TextView userNameView;
    private LayoutInflater inflater;
    /**
     * Package-private so RebateSubmitTask can click it after a successful claim; the click goes
     * through onClick and pops the view.
     */
    ImageView backButton;
    private TextView chargeTimeView;
    private TextView chargeMoneyView;
    /**
     * RebateSubmitClickListener reads these four edit fields to check them, and RebateSubmitTask
     * reads them to build the request.
     */
    EditText serverNameEdit;
    EditText roleNameEdit;
    EditText roleIdEdit;
    EditText expEdit;
    /**
     * The recharge record being claimed; its date and user amount are both shown on the form and
     * sent with the claim.
     */
    RatabeListResult.CBean bean;
    /**
     * RebateSubmitTask notifies this with true once the server accepts the claim.
     */
    HamePageMessage message;

    // Builds a fresh view on every call, dropping the previous one
    public static LinearLayout show(Context context, RatabeListResult.CBean cb, HamePageMessage message) {
        if (rootView == null) {
            instance = new RebateSubmitWindow(context, cb, message);
        } else {
            instance = null;
            rootView = null;
            instance = new RebateSubmitWindow(context, cb, message);
        }
        return rootView;
    }

    public RebateSubmitWindow(Context context, RatabeListResult.CBean bean, HamePageMessage message) {
        this.context = context;
        this.bean = bean;
        this.message = message;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This sets the shared static view that show returns and initViews reads, so it must come
        // before initViews.
        rootView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "window_rabate_sumbit"), null);
        this.closeButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        this.closeButton.setOnClickListener(this);

        this.backButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        this.backButton.setOnClickListener(this);
        initViews();
    }

    private void initViews() {
        this.gameNameView = rootView.findViewById(MResource.getIdByName(this.context, "id", "game_name"));
        this.userNameView = rootView.findViewById(MResource.getIdByName(this.context, "id", "user_name"));
        this.chargeTimeView = rootView.findViewById(MResource.getIdByName(this.context, "id", "charge_time"));
        this.chargeMoneyView = rootView.findViewById(MResource.getIdByName(this.context, "id", "charge_money"));
        this.serverNameEdit = rootView.findViewById(MResource.getIdByName(this.context, "id", "server_name"));
        this.roleNameEdit = rootView.findViewById(MResource.getIdByName(this.context, "id", "role_name"));
        this.roleIdEdit = rootView.findViewById(MResource.getIdByName(this.context, "id", "role_id"));
        this.expEdit = rootView.findViewById(MResource.getIdByName(this.context, "id", "exp"));
        this.gameNameView.setText(this.bean.getGamename());
        // The user name comes from the service's global userInfo, not from the record.
        this.userNameView.setText(ValnonorSDKAppService.userInfo.username);
        this.chargeTimeView.setText(this.bean.getDate());
        this.chargeMoneyView.setText(this.bean.getUser_amount() + "");
        rootView.findViewById(MResource.getIdByName(this.context, "id", "sumbit")).setOnClickListener(new RebateSubmitClickListener(this));
    }

    final void submit() {
        // Each submission needs a new task because an AsyncTask instance executes only once.
        new RebateSubmitTask(this).execute(new Void[0]);
    }

    public void onClick(View view) {
        if (this.backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (this.closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
    }
}
