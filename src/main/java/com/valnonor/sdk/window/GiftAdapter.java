package com.valnonor.sdk.window;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

/**
 * Gift list adapter; builds a fresh row for every position instead of reusing views.
 */
class GiftAdapter extends BaseAdapter {
    final GiftWindow owner;

    GiftAdapter(GiftWindow giftWindow) {
        this.owner = giftWindow;
    }

    @Override
    public int getCount() {
        return this.owner.gifts.size();
    }

    @Override
    public Object getItem(int i) {
        return this.owner.gifts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The convertView is ignored, so listeners and colours set below never leak between rows.
        View viewInflate = android.view.ViewGroup.inflate(this.owner.context, MResource.getIdByName(this.owner.context, "layout", "window_gift_item"), null);
        TextView textView = viewInflate.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_name"));
        TextView textView2 = viewInflate.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_title"));
        TextView textView3 = viewInflate.findViewById(MResource.getIdByName(this.owner.context, "id", "code"));
        TextView textView4 = viewInflate.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_fuzhi"));
        ProgressBar progressBar = viewInflate.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_jindu"));
        TextView textView5 = viewInflate.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_surplus"));
        LinearLayout linearLayout = viewInflate.findViewById(MResource.getIdByName(this.owner.context, "id", "pro_lin"));
        textView.setText(this.owner.gifts.get(i).getName());
        textView2.setText(this.owner.gifts.get(i).getExcerpt());
        textView3.setText(this.owner.gifts.get(i).getCode());
        // Remaining share in whole percent by integer division, e.g. 37 left of 200 gives 3700/200
        // = 18%.
        textView5.setText(this.owner.gifts.get(i).getRemain_num() * 100
                / this.owner.gifts.get(i).getCard_num() + "%");
        // The bar shows remaining count against the card total.
        progressBar.setMax(this.owner.gifts.get(i).getCard_num());
        progressBar.setProgress(this.owner.gifts.get(i).getRemain_num());
        // Status "0" means not yet claimed: the code is hidden and the claim button shows.
        if (this.owner.gifts.get(i).getGetstatus().equals("0")) {
            textView3.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            textView4.setText("领取");
            textView4.setOnClickListener(new ReceiveClickListener(this, i));
        } else {
            textView3.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            textView4.setText("复制");
            textView4.setTextColor(Color.parseColor("#ffffff"));
            textView4.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2598ff")));
            textView4.setOnClickListener(new CopyClickListener(this, i));
        }
        return viewInflate;
    }
}
