/*
 * Builds the coupon screen as a LinearLayout for the caller to host, with a ListView that pages
 * through coupons and lets each one be claimed. The window holds the shared state: CouponAdapter,
 * CouponScrollListener and CouponTask read and change coupons, page and noMoreData, and
 * receiveCoupon hands claims to CouponReceiveTask. Construction inflates the layout, wires back
 * and close, then attaches the adapter and the listener and loads page 1.
 */
package com.valnonor.sdk.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

public class CouponWindow implements View.OnClickListener {
	private static CouponWindow instance;
	private static LinearLayout container;
	private ListView couponList;
	CouponAdapter adapter;
	List<DealResult.ListsBean> coupons = new ArrayList<DealResult.ListsBean>();
	boolean noMoreData = false;
	int page = 1;

	Context context;
	private LayoutInflater inflater;
	private TextView closeButton;
	private ImageView backButton;

	CouponWindow(Context context) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		container = (LinearLayout) inflater.inflate(MResource.getIdByName(
				context, "layout", "window_coupon"), null);
		closeButton = container.findViewById(MResource.getIdByName(
				context, "id", "close"));
		closeButton.setOnClickListener(this);
		backButton = container.findViewById(MResource.getIdByName(
				context, "id", "back"));
		backButton.setOnClickListener(this);
		initViews();
	}

	/**
	 * Either branch constructs a new window whose constructor reassigns the static container, so
	 * every call returns a fresh layout with an empty list at page 1.
	 */
	public static LinearLayout show(Context c) {
		if (container == null) {
			instance = new CouponWindow(c);
		} else {
			instance = null;
			container = null;
			instance = new CouponWindow(c);
		}
		return container;
	}

	/**
	 * position and button travel with the task so that a successful claim can update that list
	 * entry and restyle that button.
	 */
	final void receiveCoupon(int position, String cid, TextView button) {
		new CouponReceiveTask(CouponWindow.this, cid,
				position, button).execute(new Void[0]);
	}

	private void initViews() {
		couponList = container.findViewById(MResource.getIdByName(
				context, "id", "coupon_list"));

		adapter = new CouponAdapter(CouponWindow.this);
		couponList.setAdapter(adapter);
		couponList.setOnScrollListener(new CouponScrollListener(CouponWindow.this));

		loadCoupons();
	}

	public void loadCoupons() {
		new CouponTask(CouponWindow.this).execute(new Void[0]);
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
