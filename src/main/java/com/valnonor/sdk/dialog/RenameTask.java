/*
 * Sends the nickname change in the background through ApiClient.changeNickname and, on the main
 * thread, reports success to the dialog. The untyped AsyncTask overrides only cast and forward to
 * requestRename and handleResult.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class RenameTask extends AsyncTask {
    final EditNameDialog dialog;
    /**
     * Read at the tap, so the request and the callback carry the same name.
     */
    final String nickname;

    RenameTask(EditNameDialog editNameDialog) {
        this.dialog = editNameDialog;
        this.nickname = editNameDialog.nickInput.getText().toString();
    }

    protected ABCResult requestRename(Void... params) {
        return ApiClient.getInstance(this.dialog.getContext()).changeNickname(this.nickname, this.dialog.userId);
    }

    protected void handleResult(ABCResult result) {
        super.onPostExecute(result);
        // Only a non-null result whose getA() is "1" calls back, toasts 修改成功 and dismisses; a null
        // or any other code leaves the dialog open with no message.
        if (result != null && result.getA().equals("1")) {
            this.dialog.callback.onResult(this.nickname);
            Toast.makeText(this.dialog.getContext(), "修改成功", Toast.LENGTH_SHORT).show();
            this.dialog.dismiss();
        }
    }
    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestRename((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((ABCResult) obj);
    }
}
