/*
 * Handles a tap on one coupon's claim button: after AppUtils.handleClick, it asks the window to
 * claim that coupon by cid and hands over the button so the result can restyle it.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.widget.TextView;

import com.valnonor.sdk.util.AppUtils;

class CouponClickListener implements View.OnClickListener {
	final CouponAdapter owner;
	final int position;
	final int itemIndex;
	final TextView button;

	CouponClickListener(CouponAdapter couponAdapter, int position, int itemIndex,
			TextView button) {
		owner = couponAdapter;
		this.position = position;
		this.itemIndex = itemIndex;
		this.button = button;
	}

	@Override
	public void onClick(View v) {
		AppUtils.handleClick(v);
		// The status is read from the list at tap time, so once CouponReceiveTask sets it to 1,
		// further taps send no request.
		if (owner.owner.coupons.get(position).getGetstatus() != 1) {
			owner.owner.receiveCoupon(position, ""
					+ owner.owner.coupons.get(itemIndex).getCid(), button);
		}
	}
}
