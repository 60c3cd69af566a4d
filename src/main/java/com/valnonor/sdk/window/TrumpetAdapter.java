/*
 * List adapter that shows the trumpet entries held by TrumpetWindow. Every row shows the entry's
 * nickname and has a rename button. A "current" marker appears on the row whose username matches
 * the logged-in user's trumpetusername. Rename clicks go to NicknameClickListener with the row
 * position.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.util.MResource;

class TrumpetAdapter extends BaseAdapter {
    final TrumpetWindow window;

    TrumpetAdapter(TrumpetWindow window) {
        this.window = window;
    }

    @Override
    public int getCount() {
        return window.trumpets.size();
    }

    @Override
    public Object getItem(int position) {
        return window.trumpets.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so an id changes whenever the list is reloaded.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are, and a new row is inflated only when none is
        // offered.
        if(convertView==null)
            convertView = ViewGroup.inflate(window.context, MResource.getIdByName(window.context, "layout", "trumpet_item"), null);
        TextView name = convertView.findViewById(MResource.getIdByName(window.context, "id", "trumpet_name"));
        TextView now = convertView.findViewById(MResource.getIdByName(window.context, "id", "trumpet_now"));
        TextView changeBtn = convertView.findViewById(MResource.getIdByName(window.context, "id", "change_nickname"));
        name.setText(window.trumpets.get(position).getNickname());
        // Recycled rows can carry the marker from an earlier binding, so visibility is set in both
        // branches.
        if (window.trumpets.get(position).getUsername().equals(ValnonorSDKAppService.userInfo.trumpetusername)) {
            now.setVisibility(View.VISIBLE);
        } else {
            now.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled row never keeps an old row's
        // position.
        changeBtn.setOnClickListener(new NicknameClickListener(this, position));
        return convertView;
    }

}
