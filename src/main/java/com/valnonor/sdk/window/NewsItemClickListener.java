/*
 * Pushes a web page view onto HomeWindow for the tapped news entry, using the title and open URL
 * of the entry at that position in the activity window's news list.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class NewsItemClickListener implements OnItemClickListener {

    final ActivityWindow window;

    NewsItemClickListener(ActivityWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        HomeWindow.addSubView(WebPageWindow.showWebPage(window.context, window.newsList.get(position).getPost_title(), window.newsList.get(position).getOpenurl()));
    }
}
