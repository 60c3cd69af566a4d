/*
 * Loads the list for a TrumpetWindow in the background. The request JSON carries the user name,
 * game id, agent id and app id. On the main thread, a reply whose code is "1" has its items
 * appended to the window's list, and then the adapter is told to redraw.
 */
package com.valnonor.sdk.window;

import android.os.AsyncTask;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

class TrumpetListTask extends AsyncTask<Void, Void, ResultCode> {
    final TrumpetWindow window;

    TrumpetListTask(TrumpetWindow window) {
        this.window = window;
    }

    protected ResultCode requestTrumpets(Void... voids) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("z", ValnonorSDKAppService.userInfo.username);
            jsonObject.put("c", ValnonorSDKAppService.gameId);
            jsonObject.put("e", ValnonorSDKAppService.agentId);
            jsonObject.put("f", ValnonorSDKAppService.appId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(this.window.context).getTrumpetList(jsonObject.toString());
    }

    protected void handleResult(ResultCode trumpetListResult) {
        super.onPostExecute(trumpetListResult);
        Logger.msg("mDatas---------" + trumpetListResult.datas.getCode());
        // The null check guards the equals call; any other code leaves the list as it was.
        if (trumpetListResult.datas.getCode() != null && trumpetListResult.datas.getCode().equals("1")) {
            // Items are appended to whatever the list already holds.
            this.window.trumpets.addAll(trumpetListResult.mdatas);
            this.window.trumpetAdapter.notifyDataSetChanged();
        }
    }

    protected ResultCode doInBackground(Void... voids) {
        return requestTrumpets(voids);
    }

    protected void onPostExecute(ResultCode trumpetListResult) {
        handleResult(trumpetListResult);
    }
}
