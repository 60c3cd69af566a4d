/*
 * Feeds the owner's records list to the charge-record ListView: the count and items read the list
 * directly, item ids are positions, and each row shows one record's time, type and amount.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

import java.math.BigDecimal;
import java.math.RoundingMode;

class ChargeRecordAdapter extends BaseAdapter {
	final ChargeRecordWindow owner;

	ChargeRecordAdapter(ChargeRecordWindow window) {
		owner = window;
	}

	@Override
	public int getCount() {
		return owner.records.size();
	}

	@Override
	public Object getItem(int position) {
		return owner.records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when the ListView passes one, and only a null convertView
		// inflates a new layout, so the three child lookups below run on every call.
		if (convertView == null) {
			convertView = View.inflate(owner.context, MResource.getIdByName(
					owner.context, "layout", "window_charge_record_item"), null);
		}
		TextView timeText = convertView.findViewById(MResource
				.getIdByName(owner.context, "id", "time"));
		TextView typeText = convertView
				.findViewById(MResource.getIdByName(owner.context, "id",
						"type"));
		TextView moneyText = convertView.findViewById(MResource.getIdByName(
				owner.context, "id", "money"));

		// getB() is truncated to two decimals with BigDecimal and then turned into a double, so
		// 12.349 shows as 12.34 and 12.30 shows as 12.3.
		timeText.setText(owner.records.get(position).getD());
		typeText.setText(owner.records.get(position).getPaytype());
		// Amount truncated to two decimals
		moneyText.setText(""
				+ BigDecimal.valueOf(owner.records.get(position).getB()).setScale(2, RoundingMode.DOWN).doubleValue());
		return convertView;
	}

}
