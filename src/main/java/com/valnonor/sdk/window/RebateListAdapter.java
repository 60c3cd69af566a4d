/*
 * Renders the rebate rows of a RebateWindow from its rebates list and its mode. In mode 0 a row
 * shows only the record's game icon, name, date and user amount. In any other mode it shows the
 * update time and money instead, plus the review state and, when one exists, an extra note that
 * opens in a dialog through RebateTextClickListener.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.AppUtils;
import com.valnonor.sdk.util.MResource;

class RebateListAdapter extends BaseAdapter {
    final RebateWindow host;

    RebateListAdapter(RebateWindow host) {
        this.host = host;
    }

    public int getCount() {
        return host.rebates.size();
    }

    public Object getItem(int position) {
        return host.rebates.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup group) {
        // A new row is inflated on every call, so each row gets its own listener bound to its own
        // position.
        view = View.inflate(host.context, MResource.getIdByName(host.context, "layout", "window_rabate_item"), null);
        ImageView game_icon = view.findViewById(MResource.getIdByName(host.context, "id", "game_icon"));
        TextView tvTitle = view.findViewById(MResource.getIdByName(host.context, "id", "game_name"));
        TextView tvTime = view.findViewById(MResource.getIdByName(host.context, "id", "time"));
        TextView tvMoney = view.findViewById(MResource.getIdByName(host.context, "id", "money"));
        TextView status = view.findViewById(MResource.getIdByName(host.context, "id", "status"));
        TextView exp = view.findViewById(MResource.getIdByName(host.context, "id", "exp"));
        TextView tv = view.findViewById(MResource.getIdByName(host.context, "id", "tv"));

        AppUtils.loadImage(host.rebates.get(position).getImage(), game_icon, 2);
        tvTitle.setText(host.rebates.get(position).getGamename());
        tvTime.setText(host.rebates.get(position).getDate());
        // Appending an empty string makes the amount text, because setText given a bare int would
        // look it up as a string resource id.
        tvMoney.setText(host.rebates.get(position).getUser_amount() + "");
        String s = "";
        if (host.mode == 0) {
            tv.setVisibility(View.GONE);
            exp.setVisibility(View.GONE);
            status.setVisibility(View.GONE);
        } else {
            // In the non-zero mode these overwrite the time and money that were set above.
            tvTime.setText(host.rebates.get(position).getUptime());
            tvMoney.setText(host.rebates.get(position).getMoney() + "");
            // Without a note, both the note text and the view that opens it are removed from the
            // layout.
            if (host.rebates.get(position).getExt_pt() != null) {
                exp.setText(host.rebates.get(position).getExt_pt());
                tv.setOnClickListener(new RebateTextClickListener(this, position));
            } else {
                tv.setVisibility(View.GONE);
                exp.setVisibility(View.GONE);
            }
            // States map to rejected (-1), pending (0), approved (1) and processing (2); any other
            // value leaves s empty, so the status label shows nothing.
            switch (host.rebates.get(position).getState()) {
                case -1:
                    s = "驳回";
                    break;
                case 0:
                    s = "待处理";
                    break;
                case 1:
                    s = "通过";
                    break;
                case 2:
                    s = "处理中";
                    break;
            }
            status.setText(s);
        }
        return view;
    }
}
