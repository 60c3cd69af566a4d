/*
 * Backs a list of news rows with the host ActivityWindow's newsList, which it reads on every call
 * instead of keeping its own copy; each row shows the post title and the post date.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

class NewsListAdapter extends BaseAdapter {
    final ActivityWindow host;

    NewsListAdapter(ActivityWindow host) {
        this.host = host;
    }

    public int getCount() {
        return host.newsList.size();
    }

    public Object getItem(int position) {
        return host.newsList.get(position);
    }

    /**
     * The position doubles as the id, so an id only keeps pointing at the same item while the list
     * order is unchanged.
     */
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View view, ViewGroup group) {
        view = View.inflate(host.context, MResource.getIdByName(host.context, "layout", "activity_item"), null);
        ((TextView) view.findViewById(MResource.getIdByName(host.context, "id", "title"))).setText(host.newsList.get(position).getPost_title());
        ((TextView) view.findViewById(MResource.getIdByName(host.context, "id", "time"))).setText(this.host.newsList.get(position).getPost_date());
        return view;
    }
}
