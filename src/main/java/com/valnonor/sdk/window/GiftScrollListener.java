/*
 * Drives paging for the gift list: onScroll notes when the last row is visible, and
 * onScrollStateChanged, once the list comes to rest, advances owner.page and calls loadGifts
 * unless a load is running or the list is finished.
 */
package com.valnonor.sdk.window;

import android.widget.AbsListView;
import android.widget.Toast;

class GiftScrollListener implements AbsListView.OnScrollListener {
    long now;
    long lastTime;
    final GiftWindow owner;
    boolean scrolledToEnd;

    GiftScrollListener(GiftWindow giftWindow) {
        this.owner = giftWindow;
        this.scrolledToEnd = false;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // E.g. first 10 plus 5 visible equals total 15, so the end is reached; an empty list never
        // counts.
        if (firstVisibleItem + visibleItemCount == totalItemCount && totalItemCount > 0) {
            this.scrolledToEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.now = System.currentTimeMillis();
        double time = this.now - this.lastTime;
        // Loads are at least 2000 ms apart.
        if (this.scrolledToEnd && scrollState == SCROLL_STATE_IDLE && time > 2000) {
            if (!this.owner.loading) {
                if (!this.owner.finished) {
                    this.owner.page++;
                    this.owner.loadGifts();
                } else {
                    Toast.makeText(this.owner.context, "沒有更多数据", Toast.LENGTH_SHORT).show();
                }
                // Reset only after a load or the no-more toast; lastTime starts at 0, so the first
                // check always passes.
                this.scrolledToEnd = false;
                this.lastTime = now;
            }
        }
    }
}
