/*
 * Requests the next charge-record page when the list is scrolled to its end. onScroll only raises
 * pendingLoad; onScrollStateChanged acts on it, either advancing the owner's page and calling
 * loadRecords or, once noMoreData is set, showing a toast.
 */
package com.valnonor.sdk.window;

import android.widget.AbsListView;
import android.widget.Toast;

class ChargeRecordScrollListener implements AbsListView.OnScrollListener {
	final ChargeRecordWindow owner;

	long lastScrollTime;
	long now;
	boolean pendingLoad;

	ChargeRecordScrollListener(ChargeRecordWindow window) {
		owner = window;
		pendingLoad = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last item is visible; the totalItemCount check keeps an empty list from
		// counting as scrolled to its end.
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			pendingLoad = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page once the list stops at its end, at most every 2 seconds
		now = System.currentTimeMillis();
		// lastScrollTime starts at 0, so the first idle check always passes the 2000 ms gap.
		double time = now - lastScrollTime;
		if (pendingLoad && scrollState == SCROLL_STATE_IDLE && time > 2000) {
			if (!owner.noMoreData) {
				owner.page++;
				owner.loadRecords();
			} else {
				Toast.makeText(owner.context, "沒有更多数据", Toast.LENGTH_SHORT).show();
			}
			pendingLoad = false;
			lastScrollTime = now;
		}
	}
}
