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

/**
 * Coupon rows are inflated fresh on each call, so row listeners never point at stale positions.
 */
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
		View v = View.inflate(owner.context, MResource.getIdByName(
				owner.context, "layout", "window_coupon_item"), null);
		TextView coupon_number = v.findViewById(MResource
				.getIdByName(owner.context, "id", "coupon_number"));
		coupon_number.setText(owner.coupons.get(position).getCoupon_money()
				+ "");
		TextView coupon_need = v.findViewById(MResource
				.getIdByName(owner.context, "id", "coupon_need"));
		coupon_need.setText("充值满" + owner.coupons.get(position).getPay_money()
				+ "元可用");
		// Highlights the required amount that follows the 3-character prefix
		SpannableString sp = new SpannableString(coupon_need.getText()
				.toString());
		// Spans from index 3 to 3 plus the amount's length; with an amount of 100, characters 3 to
		// 6 are red.
		sp.setSpan(new ForegroundColorSpan(Color.RED), 3, (owner.coupons.get(
				position).getPay_money() + "").length() + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		coupon_need.setText(sp);
		TextView time = v.findViewById(MResource.getIdByName(
				owner.context, "id", "time"));
		time.setText(owner.coupons.get(position).getTime());
		TextView sumbit = v.findViewById(MResource.getIdByName(
				owner.context, "id", "sumbit"));

		// The same position is passed as both index arguments.
		sumbit.setOnClickListener(new CouponClickListener(CouponAdapter.this,
				position, position, sumbit));

		// Only claimed rows change here; unclaimed rows keep the layout's defaults.
		if (owner.coupons.get(position).getGetstatus() == 1) {
			sumbit.setText("已领取");
			// Tinting requires API 21 or above; older devices keep the default look.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				sumbit.setBackgroundTintList(ColorStateList.valueOf(Color
						.parseColor("#999999")));
			}
		}
		return v;
	}
}
