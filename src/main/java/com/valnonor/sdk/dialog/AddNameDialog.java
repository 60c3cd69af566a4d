/*
 * Asks the user for a nickname and hands it to a TextCallback, with no network call. onCreate
 * inflates the layout, pads the window, and wires four controls to small listener classes that
 * reach back into the package-visible nickInput and callback fields: a clear icon, a text watcher,
 * a confirm button that validates, and a cancel button.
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

/**
 * 自定义的对话框
 */

public class AddNameDialog extends AlertDialog {
    EditText nickInput;
    TextCallback callback;
    ImageView closeButton;
    private TextView confirmButton;

    public AddNameDialog(Context context,TextCallback textCallback){
        super(context, MResource.getIdByName(context,"style", "customDialog"));
        this.callback = textCallback;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(),"layout","trumpet_add_dialog"));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Pads the decor view 30 px on the left and right, then writes the window attributes back.
        getWindow().getDecorView().setPadding(30, 0, 30, 0);
        getWindow().setAttributes(params);
        closeButton = findViewById(MResource.getIdByName(getContext(),"id","edit_close"));
        closeButton.setOnClickListener(new AddCloseListener(this));
        nickInput = findViewById(MResource.getIdByName(getContext(),"id","et_nick"));
        nickInput.addTextChangedListener(new AddNameTextWatcher(this));
        confirmButton = findViewById(MResource.getIdByName(getContext(),"id","btn_in"));
        confirmButton.setOnClickListener(new AddConfirmListener(this));
        findViewById(MResource.getIdByName(getContext(),"id","btn_cancel")).setOnClickListener(new AddCancelListener(this));

    }


}
