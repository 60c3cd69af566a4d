/*
 * Requests the next coupon page when the list is scrolled to its end. onScroll only raises
 * pendingLoad; onScrollStateChanged either advances the owner's page and calls loadCoupons or,
 * once noMoreData is set, shows a toast.
 */
package com.valnonor.sdk.window;

import android.widget.AbsListView;
import android.widget.Toast;

class CouponScrollListener implements AbsListView.OnScrollListener {
	final CouponWindow owner;

	long lastScrollTime;
	long now;
	boolean pendingLoad;

	CouponScrollListener(CouponWindow window) {
		owner = window;
		pendingLoad = false;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (firstVisibleItem + visibleItemCount == totalItemCount
				&& totalItemCount > 0) {
			pendingLoad = true;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Loads the next page once the list stops at its end, at most every 2 seconds
		now = System.currentTimeMillis();
		// lastScrollTime starts at 0, so the first idle check always passes the 2000 ms gap;
		// pendingLoad is cleared even when nothing is loaded.
		double time = now - lastScrollTime;
		if (pendingLoad && scrollState == SCROLL_STATE_IDLE && time > 2000) {
			if (!owner.noMoreData) {
				owner.page++;
				owner.loadCoupons();
			} else {
				Toast.makeText(owner.context, "沒有更多数据", Toast.LENGTH_LONG).show();
			}
			pendingLoad = false;
			lastScrollTime = now;
		}
	}
}
