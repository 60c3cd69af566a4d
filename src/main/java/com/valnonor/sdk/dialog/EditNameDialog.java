/*
 * Lets the user change a nickname on the server for the given userId, unlike AddNameDialog, which
 * only reports the text locally. Its controls are wired like AddNameDialog's, but confirm goes
 * through submitNickname, which runs a RenameTask; the callback and dismissal happen only after
 * that task sees a success code.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;
import com.valnonor.sdk.window.TextCallback;

public class EditNameDialog extends AlertDialog {
    TextCallback callback;
    ImageView closeButton;
    EditText nickInput;
    /**
     * Sent together with the new nickname in the rename request.
     */
    String userId;
    private TextView confirmButton;

    public EditNameDialog(Context context, TextCallback textCallback, String userId) {
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.callback = textCallback;
        this.userId = userId;
    }

    /**
     * Starts a new RenameTask on each tap; the task reads the input text in its constructor, so
     * later edits do not change what is sent.
     */
    final void submitNickname() {
        new RenameTask(this).execute(new Void[0]);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(MResource.getIdByName(getContext(), "layout", "trumpet_name_dialog"));
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        getWindow().setAttributes(attributes);
        this.closeButton = findViewById(MResource.getIdByName(getContext(), "id", "edit_close"));
        this.closeButton.setOnClickListener(new ClearInputListener(this));
        this.nickInput = findViewById(MResource.getIdByName(getContext(), "id", "et_nick"));
        this.nickInput.addTextChangedListener(new EditNameTextWatcher(this));
        this.confirmButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        this.confirmButton.setOnClickListener(new ConfirmNameListener(this));
        findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel")).setOnClickListener(new CancelNameListener(this));
    }
}
