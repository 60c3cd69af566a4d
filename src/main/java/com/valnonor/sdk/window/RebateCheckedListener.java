/*
 * Switches the rebate list between its two modes when the radio selection changes. The date radio
 * selects mode 0 and any other button selects mode 1. In both cases the shared list is cleared
 * before loadRebates runs, so rows from the old mode are not mixed with the new ones.
 */
package com.valnonor.sdk.window;

import android.widget.RadioGroup;

class RebateCheckedListener implements
        RadioGroup.OnCheckedChangeListener {

    final RebateWindow window;

    RebateCheckedListener(RebateWindow window) {
        this.window = window;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {

        if (checkedId == window.dateRadio.getId()) {
            window.mode = 0;
            window.rebates.clear();
            window.loadRebates();
        } else {
            window.mode = 1;
            window.rebates.clear();
            window.loadRebates();
        }

    }
}
