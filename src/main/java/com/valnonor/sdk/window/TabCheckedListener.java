/*
 * Switches the gift list between tab 1 and tab 2 when a radio button is checked. It swaps the two
 * buttons' colours, then resets paging state before loading, so the new tab starts from page 1.
 */
package com.valnonor.sdk.window;

import android.graphics.Color;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final GiftWindow owner;

    TabCheckedListener(GiftWindow giftWindow) {
        this.owner = giftWindow;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        if (checkedId == owner.firstRadio.getId()) {
            owner.firstRadio.setBackgroundColor(Color.parseColor("#2598ff"));
            owner.firstRadio.setTextColor(Color.parseColor("#ffffff"));
            owner.secondRadio.setBackgroundColor(Color.parseColor("#002598ff"));
            owner.secondRadio.setTextColor(Color.parseColor("#2598ff"));
            owner.tab = 1;
            // Clearing finished and loading lets the scroll listener page again, and page 1 makes
            // FetchGiftsTask clear the old tab's rows.
            owner.finished = false;
            owner.page = 1;
            owner.loading = false;
            owner.loadGifts();
        }
        if (checkedId == owner.secondRadio.getId()) {
            owner.secondRadio.setBackgroundColor(Color.parseColor("#2598ff"));
            owner.firstRadio.setBackgroundColor(Color.parseColor("#002598ff"));
            owner.secondRadio.setTextColor(Color.parseColor("#ffffff"));
            owner.firstRadio.setTextColor(Color.parseColor("#2598ff"));
            owner.tab = 2;
            owner.finished = false;
            owner.page = 1;
            owner.loading = false;
            owner.loadGifts();
        }
    }
}
