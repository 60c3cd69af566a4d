/*
 * Opens the submit view for a tapped rebate entry: any entry in mode 0, but in mode 1 only entries
 * whose state is -1.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class RebateItemClickListener implements OnItemClickListener {

    final RebateWindow window;

    RebateItemClickListener(RebateWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        // An entry with a null or empty date takes its date from getTime and its user amount from
        // getMoney before it is passed on; the entry in the shared list is changed in place.
        if (window.rebates.get(position).getDate() == null
                || window.rebates.get(position).getDate().equals("")) {
            window.rebates.get(position).setDate(
                    window.rebates.get(position).getTime());
            window.rebates.get(position).setUser_amount(
                    window.rebates.get(position).getMoney());
        }

        if (window.mode == 0 || window.rebates.get(position).getState() == -1) {

            HomeWindow.addSubView(RebateSubmitWindow.show(window.context,
                    window.rebates.get(position), new RebateItemCallback(this)));
        }

    }
}
