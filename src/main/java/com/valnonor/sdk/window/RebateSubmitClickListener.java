/*
 * Checks the server name first and then the role name, toasting a prompt for the first one that is
 * empty. Only when both are filled does it call RebateSubmitWindow.submit; the role id and note
 * fields are not checked.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.widget.Toast;

class RebateSubmitClickListener implements View.OnClickListener {
    final RebateSubmitWindow window;

    RebateSubmitClickListener(RebateSubmitWindow window) {
        this.window = window;
    }

    public void onClick(View view) {
        if (this.window.serverNameEdit.getText().toString().equals("")) {
            Toast.makeText(this.window.context, "请填写区服名", Toast.LENGTH_SHORT).show();
        } else if (this.window.roleNameEdit.getText().toString().equals("")) {
            Toast.makeText(this.window.context, "请填写角色名", Toast.LENGTH_SHORT).show();
        } else {
            this.window.submit();
        }
    }
}
