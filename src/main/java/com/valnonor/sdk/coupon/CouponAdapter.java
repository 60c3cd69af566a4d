package com.valnonor.sdk.coupon;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.valnonor.sdk.domain.DeductionInfoResult;
import com.valnonor.sdk.util.MResource;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的ListView的Adapter
 */

public class CouponAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this list with the caller's own, so changes to either are seen by
     * the other.
     */
    public List<DeductionInfoResult.DataBean> coupons = new ArrayList<>();

    public CouponAdapter(Context context, List<DeductionInfoResult.DataBean> coupons){
        this.coupons = coupons;
        this.context = context;
    }
    @Override
    public int getCount() {
        return coupons.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position, not the coupon, so callers of getItem get an Integer.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int pos, View conver, ViewGroup arg2) {
        // Rows are reused: views are looked up once, kept in the tag, and rebound below on every
        // call.
        CouponViewHolder holder = null;
        if (null == conver) {
            conver = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","valnonor_deduction_layout"),null);
            holder = new CouponViewHolder(this);
            holder.nameText = conver.findViewById(MResource.getIdByName(context,"id","deduction_name"));
            holder.selectImage = conver.findViewById(MResource.getIdByName(context,"id","select_image"));
            holder.tagText = conver.findViewById(MResource.getIdByName(context,"id","text_tag"));
            holder.moneyText = conver.findViewById(MResource.getIdByName(context,"id","deduction_money"));
            holder.conditionsText = conver.findViewById(MResource.getIdByName(context,"id","deduction_conditions"));
            holder.timeText = conver.findViewById(MResource.getIdByName(context,"id","deduction_time"));
            holder.layout = conver.findViewById(MResource.getIdByName(context,"id","relative"));
            conver.setTag(holder);
        } else {
            holder = (CouponViewHolder) conver.getTag();
        }

        holder.moneyText.setText(coupons.get(pos).getCoupon_money()+"");
        holder.conditionsText.setText("满"+coupons.get(pos).getPay_money()+"元可用");
        holder.timeText.setText("有效期："+coupons.get(pos).getAv_time());
        // Every visible state is set in both branches, because a reused row still holds the last
        // row's state.
        if (coupons.get(pos).getAv().equals("1")){
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundResource(MResource.getIdByName(context,"drawable","coupon_exclusive_bg_4"));
        }else {
            holder.selectImage.setVisibility(View.GONE);
            holder.layout.setBackgroundResource(MResource.getIdByName(context,"drawable","coupon_exclusive_bg_3"));
        }
        holder.nameText.setText(coupons.get(pos).getCoupon_name());
        // A gid of 0 marks a coupon usable in all games; any other value names one game.
        if (coupons.get(pos).getGid()==0){
            holder.tagText.setText("所有游戏可用");
        }else {
            holder.tagText.setText(coupons.get(pos).getGamename()+"专用");
        }
        // Any select value other than "0" shows the checked icon.
        if (coupons.get(pos).getSelect().equals("0")){
            holder.selectImage.setImageResource(MResource.getIdByName(context,"drawable","recharge_unchecked"));
        }else {
            holder.selectImage.setImageResource(MResource.getIdByName(context,"drawable","recharge_selection2"));
        }

        return conver;
    }

}
