/*
 * Builds the page for unbinding a phone number. The get-code button starts SendUnbindCodeTask. The
 * submit button goes through SubmitClickListener, which requires a non-empty code before calling
 * submit(). submit() then runs VerifyCodeTask. After a successful verification, a follow-up view
 * is pushed and VerifySuccessCallback later reports through callback and taps back. Back and close
 * are handled here by HomeWindow.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.HamePageMessage;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.MResource;

public class UnbindWindow implements View.OnClickListener {
    private static UnbindWindow instance;
    Context context;
    HamePageMessage callback;
    EditText codeInput;
    ImageView backButton;
    Button getCodeButton;
    MainfragmentResult.CBean.UinfoBean userInfo;
    /**
     * Static and shared by all instances. Each constructor overwrites it before initViews reads
     * from it.
     */
    private static LinearLayout rootView;
    private LayoutInflater inflater;
    private TextView submitButton;
    private TextView closeButton;

    UnbindWindow(Context context, MainfragmentResult.CBean.UinfoBean userInfo, HamePageMessage callback) {
        this.context = context;
        this.callback = callback;
        this.userInfo = userInfo;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(context, "layout", "window_unbind"), null);
        closeButton = rootView.findViewById(MResource.getIdByName(context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(context, "id", "back"));
        backButton.setOnClickListener(this);
        initViews();
    }

    /**
     * Both branches build a new window, so each call returns a freshly inflated layout.
     */
    public static LinearLayout show(Context context, MainfragmentResult.CBean.UinfoBean user, HamePageMessage callback) {
        if (rootView == null) {
            instance = new UnbindWindow(context, user, callback);
        } else {
            instance = null;
            rootView = null;
            instance = new UnbindWindow(context, user, callback);
        }
        return rootView;
    }

    private void initViews() {
        codeInput = rootView.findViewById(MResource.getIdByName(context, "id", "yzm_et"));
        getCodeButton = rootView.findViewById(MResource.getIdByName(context, "id", "btn_get_identifycode"));
        // These two buttons use their own listener objects, while back and close are handled by
        // this class's onClick.
        getCodeButton.setOnClickListener(new GetUnbindCodeClickListener(this));
        submitButton = rootView.findViewById(MResource.getIdByName(context, "id", "sumbit"));
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    final void submit() {
        new VerifyCodeTask(this).execute(new Void[0]);
    }

    @Override
    public void onClick(View v) {
        // The ids are compared with separate ifs, so back and close are checked independently.
        if (backButton.getId() == v.getId()) {
            HomeWindow.popView();
        }
        if (closeButton.getId() == v.getId()) {
            HomeWindow.closeWithCallback();
        }
    }
}
