/*
 * AsyncTask that creates a trumpet entry with the given content for the logged-in user. The
 * session fields are posted to the server in the background. On success it replaces the window's
 * list with the returned entries and refreshes the adapter.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class TrumpetAddTask extends AsyncTask {
    final TrumpetWindow window;
    final String content;

    TrumpetAddTask(TrumpetWindow window, String content) {
        this.window = window;
        this.content = content;
    }

    protected ResultCode requestAddTrumpet(Void... params) {
        JSONObject postObject = new JSONObject();
        try {
            // The request carries the username, game id, session key, app id and the new content
            // under single-letter keys.
            postObject.put("z", ValnonorSDKAppService.userInfo.username);
            postObject.put("c", ValnonorSDKAppService.gameId);
            postObject.put("e", ValnonorSDKAppService.sessionKey);
            postObject.put("f", ValnonorSDKAppService.appId);
            postObject.put("x", this.content);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(window.context).addTrumpet(postObject.toString());
    }

    protected void showAddResult(ResultCode resultCode) {
        super.onPostExecute(resultCode);
        // When the response holds no code, nothing is shown and the list is left unchanged.
        if(resultCode.datas.getCode()!=null){
            if(resultCode.datas.getCode().equals("1")){
                Toast.makeText(window.context, "添加成功", Toast.LENGTH_SHORT).show();
                // The list is cleared and then refilled from mdatas, so it ends up matching the
                // server's list.
                window.trumpets.clear();
                window.trumpets.addAll(resultCode.mdatas);
                window.trumpetAdapter.notifyDataSetChanged();
            }else {
                Toast.makeText(window.context, resultCode.datas.getMsg(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.requestAddTrumpet((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object resultCode) {
        this.showAddResult((ResultCode) resultCode);
    }
}
