/*
 * Submits the phone number, code and new password read from the owner's three fields. On a
 * non-null result it shows getB() as a toast, first closing the whole reset window when getA() is
 * "1".
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class ResetPasswordTask extends AsyncTask<Void, Void, ABCResult> {
	final ForgetPasswordWindow owner;

	ResetPasswordTask(ForgetPasswordWindow window) {
		owner = window;
	}

	@Override
	protected ABCResult doInBackground(Void... params) {
		return ApiClient.getInstance(owner.context).resetPassword(
				owner.phoneInput.getText().toString(),
				owner.codeInput.getText().toString(),
				owner.passwordInput.getText().toString());
	}

	@Override
	protected void onPostExecute(ABCResult result) {
		// A null result shows nothing and leaves the form open for another try.
		if (result != null) {
			if (result.getA().equals("1")) {
				ForgetPasswordWindow.close();
			}
			Toast.makeText(owner.context, result.getB(), Toast.LENGTH_SHORT)
					.show();
		}
	}
}
