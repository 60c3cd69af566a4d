/*
 * Backs a ListView of deduction coupons, building each row from one DeductionInfoResult.DataBean
 * in coupons, with the layout, view ids and drawables looked up by name through MResource at run
 * time. getView inflates a row only when there is no view to reuse, caches its child views in a
 * CouponViewHolder stored as the row's tag, and on every call rewrites all texts and images from
 * the coupon at that position.
 */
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
     * Public; the constructor swaps in the caller's list reference, so later changes to that list
     * show after notifyDataSetChanged.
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
    public Object getItem(int position) {
        // Returns the position as an Integer rather than the coupon; code that needs the coupon
        // reads coupons directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CouponViewHolder holder = null;
        if (null == convertView) {
            // Inflated with a null parent; the holder kept as the view's tag lets a reused row
            // skip the seven findViewById lookups.
            convertView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,"layout","valnonor_deduction_layout"),null);
            holder = new CouponViewHolder(this);
            holder.nameText = convertView.findViewById(MResource.getIdByName(context,"id","deduction_name"));
            holder.selectImage = convertView.findViewById(MResource.getIdByName(context,"id","select_image"));
            holder.tagText = convertView.findViewById(MResource.getIdByName(context,"id","text_tag"));
            holder.moneyText = convertView.findViewById(MResource.getIdByName(context,"id","deduction_money"));
            holder.conditionsText = convertView.findViewById(MResource.getIdByName(context,"id","deduction_conditions"));
            holder.timeText = convertView.findViewById(MResource.getIdByName(context,"id","deduction_time"));
            holder.layout = convertView.findViewById(MResource.getIdByName(context,"id","relative"));
            convertView.setTag(holder);
        } else {
            holder = (CouponViewHolder) convertView.getTag();
        }

        // Each test below sets both of its outcomes, so a reused row never keeps text, visibility
        // or images from its previous coupon. The condition reads 满{pay_money}元可用, e.g. pay_money
        // 50 gives 满50元可用.
        holder.moneyText.setText(coupons.get(position).getCoupon_money()+"");
        holder.conditionsText.setText("满"+coupons.get(position).getPay_money()+"元可用");
        holder.timeText.setText("有效期："+coupons.get(position).getAv_time());
        // av "1" shows the select icon on background coupon_exclusive_bg_4; any other value hides
        // it and uses bg_3. getAv() must not be null.
        if (coupons.get(position).getAv().equals("1")){
            holder.selectImage.setVisibility(View.VISIBLE);
            holder.layout.setBackgroundResource(MResource.getIdByName(context,"drawable","coupon_exclusive_bg_4"));
        }else {
            holder.selectImage.setVisibility(View.GONE);
            holder.layout.setBackgroundResource(MResource.getIdByName(context,"drawable","coupon_exclusive_bg_3"));
        }
        holder.nameText.setText(coupons.get(position).getCoupon_name());
        // gid 0 labels the coupon 所有游戏可用; any other gid shows the game name followed by 专用.
        if (coupons.get(position).getGid()==0){
            holder.tagText.setText("所有游戏可用");
        }else {
            holder.tagText.setText(coupons.get(position).getGamename()+"专用");
        }
        // select "0" picks the unchecked drawable, any other value recharge_selection2; the image
        // is set even while the icon is hidden.
        if (coupons.get(position).getSelect().equals("0")){
            holder.selectImage.setImageResource(MResource.getIdByName(context,"drawable","recharge_unchecked"));
        }else {
            holder.selectImage.setImageResource(MResource.getIdByName(context,"drawable","recharge_selection2"));
        }

        return convertView;
    }

}
