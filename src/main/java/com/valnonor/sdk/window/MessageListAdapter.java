/*
 * Feeds the window's shared message list to the ListView, showing each entry's title and add time.
 * Count and items are read live from that list, so code that changes it only has to call
 * notifyDataSetChanged.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class MessageListAdapter extends BaseAdapter {

    final MessageWindow window;

    MessageListAdapter(MessageWindow window) {
        this.window = window;
    }

    @Override
    public int getCount() {
        return window.messages.size();
    }

    @Override
    public Object getItem(int pos) {
        return window.messages.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        // A fresh row is inflated on every call and the recycled view passed in is ignored, so
        // each row is built anew each time it is shown.
        View item = View
                .inflate(window.context,
                        MResource.getIdByName(window.context, "layout", "window_message_item"), null);
        TextView title = item.findViewById(MResource
                .getIdByName(window.context, "id", "title"));
        TextView time = item.findViewById(MResource
                .getIdByName(window.context, "id", "time"));
        time.setText(window.messages.get(pos).getAddtime());
        title.setText(window.messages.get(pos).getTitle());
        return item;
    }
}
