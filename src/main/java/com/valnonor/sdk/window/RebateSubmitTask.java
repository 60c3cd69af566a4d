/*
 * Posts a rebate claim in the background and handles the reply on the main thread: the charge date
 * and amount come from the selected record, and the rest comes from the form fields.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class RebateSubmitTask extends AsyncTask<Void, Void, ABCResult> {
    final RebateSubmitWindow window;

    RebateSubmitTask(RebateSubmitWindow window) {
        this.window = window;
    }

    protected ABCResult submitRebate(Void... voids) {
        return ApiClient.getInstance(this.window.context).submitRebate(this.window.bean.getDate(), "" + this.window.bean.getUser_amount(), this.window.serverNameEdit.getText().toString(), this.window.roleIdEdit.getText().toString(), this.window.roleNameEdit.getText().toString(), this.window.expEdit.getText().toString());
    }

    protected void handleResult(ABCResult result) {
        // Success means a non-null result whose A field is "1": B is toasted, the callback is
        // told, and clicking back pops the form. Any other result leaves the form open with no
        // message.
        if (result != null && result.getA().equals("1")) {
            Toast.makeText(this.window.context, result.getB(), Toast.LENGTH_SHORT).show();
            this.window.message.sendMessage(true);
            this.window.backButton.performClick();
        }
    }

    protected ABCResult doInBackground(Void... voids) {
        return submitRebate(voids);
    }

    protected void onPostExecute(ABCResult result) {
        handleResult(result);
    }
}
