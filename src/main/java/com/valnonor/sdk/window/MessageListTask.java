/*
 * Fetches the page of messages named by the window's page counter, appends the rows to the shared
 * list and refreshes the adapter. When getAllnum equals getNowpage it sets noMoreData, after which
 * the scroll listener only shows a toast.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.domain.MessageListResult;
import com.valnonor.sdk.util.ApiClient;

class MessageListTask extends
        AsyncTask<Void, Void, MessageListResult> {

    final MessageWindow window;

    MessageListTask(MessageWindow window) {
        this.window = window;
    }

    @Override
    protected MessageListResult doInBackground(Void... params) {
        return ApiClient.getInstance(window.context).getMessageList(
                window.page + "");
    }

    @Override
    protected void onPostExecute(MessageListResult result) {
        super.onPostExecute(result);

        // A result counts only when getA is 1; page 1 is never lowered, so a failed first load
        // leaves page at 1.
        if (result != null && result.getA() == 1) {

            window.messages.addAll(result.getC());
            window.adapter.notifyDataSetChanged();
            if (result.getAllnum() == result.getNowpage()) {
                window.noMoreData = true;
            }
        } else if (window.page > 1) {
            // The scroll listener raised the page for this load: the next scroll asks for it again.
            window.page -= 1;
        }
    }
}
