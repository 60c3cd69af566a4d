/*
 * Builds the account settings view and sends taps on its rows to sub-windows stacked through
 * HomeWindow.addSubView. initViews draws the phone and real-name rows from the userInfo flags,
 * where "1" marks a bound phone or a verified identity, and shows the device's imeil field from
 * the service. The phone row opens the unbind window when a phone is bound and the bind window
 * otherwise. Each gets a callback that writes the new status back into bindStatusView and
 * bindTextView. As in the other windows, the view lives in a static field that the constructor
 * fills and show returns.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.MResource;

public class SettingsWindow implements View.OnClickListener {
    private static SettingsWindow instance = null;
    private static LinearLayout rootView;
    private Context context;

    private Handler handler = new Handler();
    private TextView closeButton;

    /**
     * Package-private so the phone callbacks can update the status text and the row label after a
     * bind or unbind.
     */
    TextView bindStatusView;

    TextView bindTextView;
    private LayoutInflater inflater;
    private ImageView backButton;

    private TextView bindRealView;
    private RelativeLayout passwordLayout;
    private RelativeLayout phoneLayout;
    private RelativeLayout realNameLayout;
    private RelativeLayout trumpetLayout;
    /**
     * The same object is passed on to the phone windows opened from here, and onClick reads it
     * again on each tap.
     */
    MainfragmentResult.CBean.UinfoBean userInfo;

    private TextView imeiView;
    private RelativeLayout chargeLayout;

    // Builds a fresh view on every call, dropping the previous one
    public static LinearLayout show(Context context, MainfragmentResult.CBean.UinfoBean userInfo) {
        if (rootView == null) {
            instance = new SettingsWindow(context, userInfo);
        } else {
            instance = null;
            rootView = null;
            instance = new SettingsWindow(context, userInfo);
        }
        return rootView;
    }

    SettingsWindow(Context context, MainfragmentResult.CBean.UinfoBean userInfo) {
        this.context = context;
        this.userInfo = userInfo;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The static view is filled first so that initViews can find its children in it.
        rootView = (LinearLayout) this.inflater.inflate(MResource.getIdByName(this.context, "layout", "window_setting"), null);
        this.closeButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "close"));
        this.closeButton.setOnClickListener(this);
        this.backButton = rootView.findViewById(MResource.getIdByName(this.context, "id", "back"));
        this.backButton.setOnClickListener(this);
        initViews();
    }

    private void initViews() {

        this.trumpetLayout = rootView.findViewById(MResource.getIdByName(this.context, "id", "trumpet_re"));
        this.trumpetLayout.setOnClickListener(this);
        this.passwordLayout = rootView.findViewById(MResource.getIdByName(this.context, "id", "password_re"));
        this.passwordLayout.setOnClickListener(this);
        this.phoneLayout = rootView.findViewById(MResource.getIdByName(this.context, "id", "phone_re"));
        this.phoneLayout.setOnClickListener(this);
        this.bindStatusView = rootView.findViewById(MResource.getIdByName(this.context, "id", "bind_status"));
        this.bindRealView = rootView.findViewById(MResource.getIdByName(this.context, "id", "bind_real"));
        this.bindTextView = rootView.findViewById(MResource.getIdByName(this.context, "id", "bind_text"));
        this.realNameLayout = rootView.findViewById(MResource.getIdByName(this.context, "id", "real_re"));
        this.realNameLayout.setOnClickListener(this);
        // Without a bound phone, the status and label keep the text the layout gives them.
        if (this.userInfo.getMobile().equals("1")) {
            this.bindStatusView.setText(this.userInfo.getPhone());
            this.bindStatusView.setTextColor(Color.parseColor("#333333"));
            this.bindTextView.setText("修改手机");
        }
        if (this.userInfo.getId_card().equals("1")) {
            // setOnClickListener above marks the view clickable, so this call has to come after
            // it; once the user is verified, taps on the row no longer reach onClick.
            this.realNameLayout.setClickable(false);
            this.bindRealView.setTextColor(Color.parseColor("#333333"));
            this.bindRealView.setText("已实名");
        }

        this.imeiView = rootView.findViewById(MResource.getIdByName(this.context, "id", "imei_text"));
        this.imeiView.setText(ValnonorSDKAppService.deviceInfo.imeil);
        this.chargeLayout = rootView.findViewById(MResource.getIdByName(this.context, "id", "charge_re"));
        this.chargeLayout.setOnClickListener(this);
    }

    public void onClick(View view) {
        if (this.backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (this.closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
        if (this.trumpetLayout.getId() == view.getId()) {
            // The trumpet window is opened with a callback that ignores its result.
            HomeWindow.addSubView(TrumpetWindow.show(this.context, new SettingsNoopMessage(this)));
        }
        if (this.passwordLayout.getId() == view.getId()) {
            HomeWindow.addSubView(PasswordWindow.show(this.context));
        }
        if (this.phoneLayout.getId() == view.getId()) {
            // The flag is read at tap time rather than taken from what initViews drew.
            if (this.userInfo.getMobile().equals("1")) {
                HomeWindow.addSubView(UnbindWindow.show(this.context, this.userInfo, new SettingsPhoneMessage(this)));
            } else {
                HomeWindow.addSubView(PhoneBindWindow.show(this.context, this.userInfo, new PhoneBindMessage(this)));
            }
        }
        if (this.realNameLayout.getId() == view.getId()) {
            // The real-name window gets a callback that does nothing, so this view's real-name
            // label keeps whatever initViews set.
            HomeWindow.addSubView(RealNameWindow.show(this.context, new RealNameNoopMessage(this)));
        }
        if (this.chargeLayout.getId() == view.getId()) {
            // The charge record window is opened without any callback.
            HomeWindow.addSubView(ChargeRecordWindow.show(this.context));
        }
    }
}
