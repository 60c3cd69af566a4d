/*
 * Loads the next page of messages when the list reaches its last item and comes to rest. onScroll
 * only sets atBottom; onScrollStateChanged acts on it when the state is idle and more than 2000 ms
 * have passed since the last trigger. It then either raises the window's page and loads it or,
 * once noMoreData is set, shows a toast. After either action it resets atBottom and records the
 * time.
 */
package com.valnonor.sdk.window;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Toast;

class MessageScrollListener implements OnScrollListener {

    final MessageWindow messageWindow;

    MessageScrollListener(MessageWindow messageWindow) {
        this.messageWindow = messageWindow;
    }

    /**
     * 上次加载的时间与当前时间
     */
    long lastLoadTime;
    long currentTime;

    /**
     * 标记是否在底部
     */
    boolean atBottom = false;

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {

        if (firstVisibleItem + visibleItemCount == totalItemCount
                && totalItemCount > 0) {

            atBottom = true;

        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        currentTime = System.currentTimeMillis();

        // lastLoadTime starts at 0, so the first check always exceeds the 2000 ms gap.
        double space = currentTime - lastLoadTime;

        if (atBottom && scrollState == OnScrollListener.SCROLL_STATE_IDLE
                && space > 2000) {


            if (!messageWindow.noMoreData) {

                messageWindow.page += 1;

                messageWindow.loadMessages();

            } else {
                Toast.makeText(messageWindow.context, "沒有更多数据", Toast.LENGTH_LONG).show();
            }
            atBottom = false;

            lastLoadTime = currentTime;

        }

    }
}
