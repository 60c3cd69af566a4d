/*
 * Clears and reloads the rebate list when sendMessage(true) arrives; the callback is handed to
 * RebateSubmitWindow.show by the item click listener, and a false flag changes nothing.
 */
package com.valnonor.sdk.window;

import com.valnonor.sdk.domain.HamePageMessage;

class RebateItemCallback implements HamePageMessage {

    final RebateItemClickListener rebateItemClickListener;

    RebateItemCallback(RebateItemClickListener rebateItemClickListener) {
        this.rebateItemClickListener = rebateItemClickListener;
    }

    @Override
    public void sendMessage(final boolean flag) {

        if (flag) {
            rebateItemClickListener.window.rebates.clear();
            rebateItemClickListener.window.loadRebates();
        }
    }
}
