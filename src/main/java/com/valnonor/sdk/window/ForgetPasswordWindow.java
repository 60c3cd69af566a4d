/*
 * Shows a password-reset form with phone, code and new-password fields as its own window through
 * WindowManager. The window manager, the layout params and the root view are static and shared
 * with addLayer, removeTopLayer and close. These add extra views with the same params, remove the
 * last one added, or remove every added view and then the root. The get-code button starts
 * SendResetCodeTask once a phone number is entered, and submit starts ResetPasswordTask once all
 * three fields are filled. show4 is the entry point.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class ForgetPasswordWindow implements View.OnClickListener {
	/**
	 * Set by show4 and cleared by close; the static helpers all work on this instance, so they
	 * need it to be non-null.
	 */
	public static ForgetPasswordWindow instance;
	private static WindowManager windowManager;
	private static WindowManager.LayoutParams layoutParams;
	private LayoutInflater inflater;
	private static LinearLayout rootView;
	EditText phoneInput;
	EditText passwordInput;
	EditText codeInput;
	Button getCodeButton;
	private TextView submitButton;
	/**
	 * Views pushed by addLayer, kept in the order they were added; close and removeTopLayer take
	 * them out of the window manager.
	 */
	private List<LinearLayout> addedViews = new ArrayList<LinearLayout>();

	Context context;

	ForgetPasswordWindow(Context context) {
		this.context = context;
		// initWindow must run first because it inflates rootView, which bindViews searches for the
		// form's views.
		initWindow();
		bindViews();
	}


	/**
	 * Replaces any earlier instance, first removing its views from the window manager.
	 */
	public static ForgetPasswordWindow show4(Context c) {
		if (instance != null) {
			close();
		}
		instance = new ForgetPasswordWindow(c);
		return instance;
	}


	public static void close() {
		// Added layers are removed before the root, in the order they were added; instance is then
		// cleared so the next show4 skips close.
		int totalAddedViews = instance.addedViews.size();
		for (int i = 0; i < totalAddedViews; i++) {
			windowManager.removeView(instance.addedViews.get(i));
		}
		windowManager.removeView(rootView);
		instance = null;
	}

	public static void addLayer(LinearLayout layout) {
		instance.addedViews.add(layout);
		windowManager.addView(layout, layoutParams);
	}

	public static void removeTopLayer() {
		// Expects at least one added layer, and removes the last one added from both the window
		// manager and the list.
		windowManager.removeView(instance.addedViews
				.get(instance.addedViews.size() - 1));
		instance.addedViews.remove(instance.addedViews.size() - 1);
	}

	private void initWindow() {
		windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);

		layoutParams = new WindowManager.LayoutParams();

		layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;

		layoutParams.format = PixelFormat.RGBA_8888;

		// Touches outside this window pass through to the windows behind it.
		layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;

		layoutParams.gravity = Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL;

		float dp = context.getResources().getDisplayMetrics().density;

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Landscape and portrait use different window sizes
		if (ValnonorSDKAppService.isLandscape) {
			// Sizes are in dp scaled by density: at a density of 2.0, landscape gives 1000 by 560
			// pixels and portrait gives 640 by 800.
			layoutParams.width = (int) (500 * dp);
			layoutParams.height = (int) (280 * dp);
		} else {
			layoutParams.width = (int) (320 * dp);
			layoutParams.height = (int) (400 * dp);
		}

		rootView = (LinearLayout) inflater.inflate(MResource.getIdByName(
				context, "layout", "window_forget_password"), null);

		windowManager.addView(rootView, layoutParams);
	}

	private void bindViews() {
		phoneInput = rootView.findViewById(MResource.getIdByName(
				context, "id", "et_phone"));
		passwordInput = rootView.findViewById(MResource
				.getIdByName(context, "id", "new_password"));
		codeInput = rootView
				.findViewById(MResource.getIdByName(
						context, "id", "yzm"));

		getCodeButton = rootView
				.findViewById(MResource.getIdByName(context,
						"id", "btn_get_identifycode"));
		getCodeButton.setOnClickListener(this);


		submitButton = rootView
				.findViewById(MResource.getIdByName(context,
						"id", "sumbit"));
		submitButton.setOnClickListener(this);

		rootView.findViewById(
				MResource.getIdByName(context,
						"id", "back")).setOnClickListener(
				new CloseClickListener(ForgetPasswordWindow.this));
		rootView.findViewById(
				MResource.getIdByName(context,
						"id", "kefu")).setOnClickListener(
				new ServiceClickListener(ForgetPasswordWindow.this));
	}


	private void submitReset() {
		new ResetPasswordTask(ForgetPasswordWindow.this)
				.execute(new Void[0]);
	}

	@Override
	public void onClick(View v) {
		// With an empty phone field, no code request is sent and only a toast appears.
		if (getCodeButton.getId() == v.getId()) {
			if (!phoneInput.getText().toString().equals("")) {
				new SendResetCodeTask(ForgetPasswordWindow.this)
						.execute(new Void[0]);
			} else {
				Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			}
		}
		if (submitButton.getId() == v.getId()) {
			// Fields are checked in the order phone, code, password, and the first empty one stops
			// the submit with its own toast.
			if (phoneInput.getText().toString().equals("")) {
				Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
			} else if (codeInput.getText().toString().equals("")) {
				Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
			} else if (passwordInput.getText().toString().equals("")) {
				Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
			} else {
				submitReset();
			}
		}
	}
}
