/*
 * Feeds the owner's coupons list to the coupon ListView, showing each coupon's amount, minimum
 * spend, time and a claim button. Each button gets a CouponClickListener for its position. Coupons
 * already claimed (getGetstatus() of 1) show the claimed label with a grey tint. CouponReceiveTask
 * later applies the same label and tint to the button it was handed.
 */
package com.valnonor.sdk.window;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class CouponAdapter extends BaseAdapter {
	final CouponWindow owner;

	CouponAdapter(CouponWindow window) {
		owner = window;
	}

	@Override
	public int getCount() {
		return owner.coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call instead of using convertView, so the grey claimed
		// style set on one row never carries over to another coupon's row.
		View row = View.inflate(owner.context, MResource.getIdByName(
				owner.context, "layout", "window_coupon_item"), null);
		TextView moneyText = row.findViewById(MResource
				.getIdByName(owner.context, "id", "coupon_number"));
		moneyText.setText(owner.coupons.get(position).getCoupon_money()
				+ "");
		TextView needText = row.findViewById(MResource
				.getIdByName(owner.context, "id", "coupon_need"));
		needText.setText("充值满" + owner.coupons.get(position).getPay_money()
				+ "元可用");
		// Highlights the required amount that follows the 3-character prefix
		SpannableString needSpan = new SpannableString(needText.getText()
				.toString());
		// Spans from index 3 to 3 plus the amount's length; with an amount of 100, characters 3 to
		// 6 are red.
		needSpan.setSpan(new ForegroundColorSpan(Color.RED), 3, (owner.coupons.get(
				position).getPay_money() + "").length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		needText.setText(needSpan);
		TextView timeText = row.findViewById(MResource.getIdByName(
				owner.context, "id", "time"));
		timeText.setText(owner.coupons.get(position).getTime());
		TextView submitButton = row.findViewById(MResource.getIdByName(
				owner.context, "id", "sumbit"));

		// The same position is passed twice: once as the index for the status check and once for
		// the cid lookup.
		submitButton.setOnClickListener(new CouponClickListener(CouponAdapter.this,
				position, position, submitButton));

		if (owner.coupons.get(position).getGetstatus() == 1) {
			submitButton.setText("已领取");
			// setBackgroundTintList exists from API 21; older devices only get the text change.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				submitButton.setBackgroundTintList(ColorStateList.valueOf(Color
						.parseColor("#999999")));
			}
		}
		return row;
	}
}
