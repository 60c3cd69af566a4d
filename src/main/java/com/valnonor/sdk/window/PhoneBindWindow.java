/*
 * Builds the phone-binding view for a given user record and callback: inflates its layout, shows
 * the current username, and wires the get-code and submit buttons. The get-code path runs
 * GetCodeClickListener and SendCodeTask, which starts a countdown on getCodeButton on success. The
 * submit path runs BindSubmitClickListener, bindPhone and BindPhoneTask, which on success writes
 * the bound number into userInfo and calls callback with true. Each show call builds a new
 * instance and returns its root layout.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.domain.MainfragmentResult.CBean;
import com.valnonor.sdk.util.MResource;

/**
 * 手机绑定，传入用户信息和回调接口
 *
 */
public class PhoneBindWindow implements OnClickListener {

    /**
     * BindPhoneTask changes this object in place on success, so the caller that passed it in sees
     * the new mobile flag and phone values through the same reference.
     */
    MainfragmentResult.CBean.UinfoBean userInfo;
    /**
     * Called with true after a successful bind; the failure path never calls it.
     */
    HamePageMessage callback;

    /**
     * View组件
     */
    private LayoutInflater inflater;
    private static LinearLayout rootView;
    private TextView closeButton;
    private ImageView backButton;
    private static PhoneBindWindow instance = null;
    Context context;
    EditText phoneEdit, codeEdit;
    Button getCodeButton;
    private TextView usernameText;

    public static LinearLayout show(Context context, CBean.UinfoBean userInfo, HamePageMessage callback) {

        // Either branch builds a new window; the else branch only clears the old static references
        // first.
        if (rootView == null) {
            instance = new PhoneBindWindow(context, callback, userInfo);
        } else {
            instance = null;
            rootView = null;
            instance = new PhoneBindWindow(context, callback, userInfo);
        }

        return rootView;

    }

    /**
     * Takes callback before userInfo, the reverse of the order used by show.
     */
    PhoneBindWindow(Context context, HamePageMessage callback, CBean.UinfoBean userInfo) {
        this.context = context;
        this.userInfo = userInfo;
        this.callback = callback;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(
                this.context, "layout", "window_phone_bind"), null);
        closeButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "back"));
        backButton.setOnClickListener(this);

        initViews();
    }

    private void initViews() {
        phoneEdit = rootView.findViewById(MResource.getIdByName(context, "id", "phone_et"));
        codeEdit = rootView.findViewById(MResource.getIdByName(context, "id", "yzm_et"));
        usernameText = rootView.findViewById(MResource.getIdByName(context, "id", "username"));
        // Reads userInfo directly, so a user must already be logged in before this window
        // opens.
        usernameText.setText("当前用户名: " + ValnonorSDKAppService.userInfo.username);
        getCodeButton = rootView.findViewById(MResource.getIdByName(context, "id", "btn_get_identifycode"));
        getCodeButton.setOnClickListener(new GetCodeClickListener(this));
        // The submit button is not kept in a field; only its listener is attached.
        rootView.findViewById(MResource.getIdByName(context, "id", "sumbit")).setOnClickListener(new BindSubmitClickListener(this));
    }


    /**
     * 通过网络进行绑定
     */
    final void bindPhone() {
        // The phone number is taken at tap time, sent, and later masked for display.
        String phone = phoneEdit.getText().toString();
        new BindPhoneTask(this, phone).execute();
    }

    @Override
    public void onClick(View view) {
        // Back and close are checked independently; close goes through
        // HomeWindow.closeWithCallback rather than popping this view.
        if (backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
    }

}
