package com.valnonor.sdk.coupon;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one deduction row, kept in the row's tag.
 */
class CouponViewHolder {
    /**
     * The adapter whose row these views belong to.
     */
    final CouponAdapter adapter;
    TextView nameText;
    ImageView selectImage;
    TextView tagText;
    TextView moneyText;
    TextView conditionsText;
    TextView timeText;
    RelativeLayout layout;

    CouponViewHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}
