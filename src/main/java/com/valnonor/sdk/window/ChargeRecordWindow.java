/*
 * Builds the charge-record screen as a LinearLayout for the caller to host, with a ListView that
 * pages through records from the server. The window holds the state its helpers share:
 * ChargeRecordAdapter, ChargeRecordScrollListener and ChargeRecordTask read and change records,
 * page and noMoreData. Construction inflates the layout and wires the back and close buttons. It
 * then attaches the adapter and the scroll listener and loads page 1.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.ChargeRecordResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

class ChargeRecordWindow implements View.OnClickListener {
	private static ChargeRecordWindow instance;
	private static LinearLayout container;
	private ListView chargeList;
	ChargeRecordAdapter adapter;
	List<ChargeRecordResult.DataBean> records = new ArrayList<ChargeRecordResult.DataBean>();
	int page = 1;
	boolean noMoreData = false;

	Context context;
	private LayoutInflater inflater;
	private TextView closeButton;
	private ImageView backButton;

	ChargeRecordWindow(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (LinearLayout) inflater.inflate(MResource.getIdByName(
				context, "layout", "window_charge_record"), null);
		closeButton = container.findViewById(MResource.getIdByName(
				context, "id", "close"));
		closeButton.setOnClickListener(this);
		backButton = container.findViewById(MResource.getIdByName(
				context, "id", "back"));
		backButton.setOnClickListener(this);
		initViews();
	}

	/**
	 * Both branches end by constructing a new window whose constructor reassigns container, so
	 * every call returns a fresh layout with an empty list, starting again at page 1.
	 */
	public static LinearLayout show(Context c) {
		if (container == null) {
			instance = new ChargeRecordWindow(c);
		} else {
			instance = null;
			container = null;
			instance = new ChargeRecordWindow(c);
		}
		return container;
	}

	final void loadRecords() {
		new ChargeRecordTask(ChargeRecordWindow.this)
				.execute(new Void[0]);
	}

	private void initViews() {
		chargeList = container.findViewById(MResource.getIdByName(
				context, "id", "charge_list"));

		adapter = new ChargeRecordAdapter(ChargeRecordWindow.this);
		chargeList.setAdapter(adapter);
		chargeList
				.setOnScrollListener(new ChargeRecordScrollListener(ChargeRecordWindow.this));

		// Runs after the adapter is set, so the first page's result has an adapter to notify.
		loadRecords();
	}


	@Override
	public void onClick(View v) {
		if (backButton.getId() == v.getId()) {
			HomeWindow.popView();
		}
		if (closeButton.getId() == v.getId()) {
			HomeWindow.closeWithCallback();
		}

	}
}
