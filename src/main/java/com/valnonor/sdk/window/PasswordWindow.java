/*
 * Builds the change-password view: inflates its layout, wires the back and close buttons, and
 * hands the submit button to PasswordSubmitListener. The three password fields and the submit
 * button are package-visible so that listener and ChangePasswordTask can read them. The submit
 * path runs PasswordSubmitListener, then submitPassword, then ChangePasswordTask. Each show call
 * makes a new instance and returns its root layout.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * 修改密码界面
 *
 */

public class PasswordWindow implements OnClickListener {

    /**
     * View组件
     */
    private LayoutInflater inflater;
    /**
     * Static and overwritten by each constructor, which is how show gets the layout it returns.
     */
    private static LinearLayout rootView;
    private TextView closeButton;
    private ImageView backButton;
    private static PasswordWindow instance = null;
    Context context;
    EditText oldPasswordEdit, newPasswordEdit, confirmEdit;
    private Handler handler = new Handler();
    TextView submitButton;

    public static LinearLayout show(Context context) {

        // Both branches build a new window; the else branch only drops the old static references
        // first.
        if (rootView == null) {
            instance = new PasswordWindow(context);
        } else {
            instance = null;
            rootView = null;
            instance = new PasswordWindow(context);
        }

        return rootView;

    }

    PasswordWindow(Context context) {
        this.context = context;

        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(
                this.context, "layout", "window_password"), null);
        closeButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "close"));
        closeButton.setOnClickListener(this);
        backButton = rootView.findViewById(MResource.getIdByName(
                this.context, "id", "back"));
        backButton.setOnClickListener(this);

        initViews();
    }

    private void initViews() {
        // Each view is found by the string name passed to MResource.getIdByName, so these names
        // must match ids in the window_password layout.
        oldPasswordEdit = rootView.findViewById(MResource.getIdByName(context, "id", "old_password"));
        newPasswordEdit = rootView.findViewById(MResource.getIdByName(context, "id", "new_password"));
        confirmEdit = rootView.findViewById(MResource.getIdByName(context, "id", "new_password2"));
        submitButton = rootView.findViewById(MResource.getIdByName(context, "id", "sumbit"));
        submitButton.setOnClickListener(new PasswordSubmitListener(this));
    }

    /**
     * 通过网络进行密码修改
     */
    final void submitPassword() {
        new ChangePasswordTask(this).execute();
    }

    @Override
    public void onClick(View view) {
        // Back pops only this view, while close calls HomeWindow.closeWithCallback; both checks
        // run on every click.
        if (backButton.getId() == view.getId()) {
            HomeWindow.popView();
        }
        if (closeButton.getId() == view.getId()) {
            HomeWindow.closeWithCallback();
        }
    }
}
