package com.valnonor.sdk.window;

import android.widget.AbsListView;
import android.widget.Toast;

/**
 * Loads the next gift page when the list is scrolled to the bottom and comes to rest.
 */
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
    public void onScroll(AbsListView absListView, int i, int i2, int i3) {
        // Set when the last item is visible; an empty list (total 0) never sets it.
        if (i + i2 == i3 && i3 > 0) {
            this.scrolledToEnd = true;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        this.now = System.currentTimeMillis();
        double d = (double) (this.now - this.lastTime);
        // State 0 is idle; loads are at least 2000 ms apart.
        if (this.scrolledToEnd && i == 0 && d > 2000.0d) {
            if (!this.owner.loading) {
                if (!this.owner.finished) {
                    this.owner.pageCount++;
                    this.owner.loadGifts();
                } else {
                    Toast.makeText(this.owner.context, "沒有更多数据", 0).show();
                }
                this.scrolledToEnd = false;
                // The flag and the time change only when no load was running.
                this.lastTime = now;
            }
        }
    }
}
