/*
 * Supplies rows for the gift list, reading every item from owner.gifts, so notifyDataSetChanged
 * after FetchGiftsTask or ReceiveGiftTask shows current data. Each row shows name, excerpt, code
 * and how many cards remain. Its single action button either receives the gift through
 * ReceiveClickListener or copies its code through CopyClickListener, depending on getGetstatus().
 */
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
    public Object getItem(int position) {
        return this.owner.gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used: a new row is inflated on every call, so the copy-button tint
        // and listeners set for one position never carry over to another.
        View row = View.inflate(this.owner.context, MResource.getIdByName(this.owner.context, "layout", "window_gift_item"), null);
        TextView nameText = row.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_name"));
        TextView titleText = row.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_title"));
        TextView codeText = row.findViewById(MResource.getIdByName(this.owner.context, "id", "code"));
        TextView actionButton = row.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_fuzhi"));
        ProgressBar progressBar = row.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_jindu"));
        TextView surplusText = row.findViewById(MResource.getIdByName(this.owner.context, "id", "item_gift_surplus"));
        LinearLayout progressLayout = row.findViewById(MResource.getIdByName(this.owner.context, "id", "pro_lin"));
        nameText.setText(this.owner.gifts.get(position).getName());
        titleText.setText(this.owner.gifts.get(position).getExcerpt());
        codeText.setText(this.owner.gifts.get(position).getCode());
        // Integer percentage of cards remaining: remain_num 37 of card_num 120 gives 3700 / 120 =
        // 30, shown as 30%.
        surplusText.setText(this.owner.gifts.get(position).getRemain_num() * 100
                / this.owner.gifts.get(position).getCard_num() + "%");
        // The bar uses the raw counts, so it matches the percentage up to rounding.
        progressBar.setMax(this.owner.gifts.get(position).getCard_num());
        progressBar.setProgress(this.owner.gifts.get(position).getRemain_num());
        // Status "0" hides the code and shows the progress row and a 领取 button; any other status
        // shows the code and a blue 复制 button.
        if (this.owner.gifts.get(position).getGetstatus().equals("0")) {
            codeText.setVisibility(View.GONE);
            progressLayout.setVisibility(View.VISIBLE);
            actionButton.setText("领取");
            actionButton.setOnClickListener(new ReceiveClickListener(this, position));
        } else {
            codeText.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            actionButton.setText("复制");
            actionButton.setTextColor(Color.parseColor("#ffffff"));
            actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor("#2598ff")));
            actionButton.setOnClickListener(new CopyClickListener(this, position));
        }
        return row;
    }
}
