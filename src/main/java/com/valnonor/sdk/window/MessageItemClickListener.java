/*
 * Shows the full content of the tapped message in a dialog, using the position as an index into
 * the window's message list; that list is also what the adapter shows.
 */
package com.valnonor.sdk.window;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.valnonor.sdk.domain.TextDialog;

class MessageItemClickListener implements OnItemClickListener {

    final MessageWindow window;

    MessageItemClickListener(MessageWindow window) {
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        new TextDialog(window.context, window.messages.get(position).getContent(), false).show();

    }
}
