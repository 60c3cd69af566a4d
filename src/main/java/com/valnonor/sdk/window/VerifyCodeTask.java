/*
 * AsyncTask that sends the user's phone and the typed code to the server for checking. The code
 * field is read twice: once in the background call and once on success. On success it pushes the
 * view built by FloatWindowBuilder, with a callback that finishes the unbind flow.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.floatwindow.FloatWindowBuilder;
import com.valnonor.sdk.util.ApiClient;

class VerifyCodeTask extends AsyncTask {
    final UnbindWindow window;

    VerifyCodeTask(UnbindWindow window) {
        this.window = window;
    }

    protected ABCResult verifyCode(Void... params) {
        return ApiClient.getInstance(this.window.context).verifyPhoneCode(this.window.userInfo.getPhone2(), this.window.codeInput.getText().toString());
    }

    protected void showVerifyResult(ABCResult result) {
        // A null result shows nothing at all.
        if (result != null) {
            if (result.getA().equals("1")) {
                // Result field A equal to "1" means success, and the next view gets the same code
                // that was just verified.
                HomeWindow.addSubView(FloatWindowBuilder.create(this.window.context, this.window.userInfo, this.window.codeInput.getText().toString(),new VerifySuccessCallback(this)));
            }
            // Field B's message is shown whether the check passed or failed.
            Toast.makeText(this.window.context, result.getB(), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected Object doInBackground(Object[] params) {
        return this.verifyCode((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        this.showVerifyResult((ABCResult) result);
    }
}
