/*
 * Every public request goes through post, which builds the URL from a system property, adds the
 * session from ValnonorSDKAppService as the query and sends the body. form sends url-encoded
 * requests and reads the answer into a type with Gson. json sends a ready JSON body and always
 * hands back a ResultCode, while receiveCoupon and the two order calls return the raw text. The
 * session is read at call time, so requests made before LoginTask stores it carry no user or
 * session key.
 */
package com.valnonor.sdk.util;

import android.content.Context;

import com.google.gson.Gson;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.domain.ChargeRecordResult;
import com.valnonor.sdk.domain.DealResult;
import com.valnonor.sdk.domain.GiftReceiveResult;
import com.valnonor.sdk.domain.GiftResult;
import com.valnonor.sdk.domain.LoginResult;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.domain.MessageListResult;
import com.valnonor.sdk.domain.PtbPayWay;
import com.valnonor.sdk.domain.RatabeListResult;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.domain.TrumpetResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Talks to the platform server. Every call blocks, so it is made from a task's doInBackground.
 * Each request carries the signed-in session; a failed request gives null, except where the
 * caller reads the answer unchecked.
 */
public class ApiClient {
    /**
     * Applied to the connect and to each read separately, so it bounds one wait, not the whole
     * request.
     */
    private static final int TIMEOUT_MS = 10000;
    private static ApiClient instance;
    /**
     * One Gson serves every call; Gson is thread-safe, so tasks may share it.
     */
    private final Gson gson = new Gson();

    private ApiClient() {
    }

    /**
     * synchronized so that two tasks calling at once still make one instance.
     */
    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public LoginResult login(String username, String password) {
        // The password goes in the form body; only the session fields go in the query string.
        return form(LoginResult.class, "user/login", "name", username, "password", password);
    }

    public MainfragmentResult getMainData() {
        return form(MainfragmentResult.class, "user/main");
    }

    public ABCResult changeNickname(String nickname, String userId) {
        return form(ABCResult.class, "trumpet/nickname", "nickname", nickname, "trumpet", userId);
    }

    public ABCResult requestChangePassword(String oldPassword, String newPassword) {
        return form(ABCResult.class, "user/password", "old", oldPassword, "new", newPassword);
    }

    public ABCResult resetPassword(String phone, String code, String password) {
        return form(ABCResult.class, "user/reset", "phone", phone, "code", code, "password", password);
    }

    /**
     * The caller builds the JSON; it is posted unchanged.
     */
    public ResultCode requestIdentifyCode(String json) {
        return json("code/send", json);
    }

    public ABCResult verifyPhoneCode(String phone, String code) {
        return form(ABCResult.class, "code/verify", "phone", phone, "code", code);
    }

    public ABCResult requestBindPhone(String phone, String code) {
        return form(ABCResult.class, "phone/bind", "phone", phone, "code", code);
    }

    public ResultCode realName(String json) {
        return json("user/realname", json);
    }

    public ResultCode getTrumpetList(String json) {
        return json("trumpet/list", json);
    }

    public ResultCode addTrumpet(String json) {
        return json("trumpet/add", json);
    }

    public ChargeRecordResult getChargeRecords(String page) {
        return form(ChargeRecordResult.class, "charge/records", "page", page);
    }

    public DealResult getDealList(String page) {
        return form(DealResult.class, "coupon/list", "page", page);
    }

    /**
     * The raw answer, or "" when the request failed.
     */
    public String receiveCoupon(String cid) {
        String answer = post("coupon/receive", "application/x-www-form-urlencoded", encode("cid", cid));
        // A failed request and an empty 200 body both come back as "".
        return answer == null ? "" : answer;
    }

    public GiftResult getGiftList(String page, int tab) {
        // "" + tab gives the decimal text, so tab 2 is sent as tab=2.
        return form(GiftResult.class, "gift/list", "page", page, "tab", "" + tab);
    }

    public GiftReceiveResult receiveGift(String id) {
        return form(GiftReceiveResult.class, "gift/receive", "id", id);
    }

    public MessageListResult getMessageList(String page) {
        return form(MessageListResult.class, "message/list", "page", page);
    }

    public PtbPayWay getPayWay() {
        return form(PtbPayWay.class, "pay/way");
    }

    public String createWxOrder(int payChannel, String payType, String amount, String username, String channel,
                                String imei, String action, String sessionKey, String desc, String appId,
                                String orderNo) {
        // Returns the raw body, or null on failure, without parsing; the Alipay call differs only
        // in the endpoint.
        return order("pay/wx", payChannel, payType, amount, username, channel, imei, action, sessionKey, desc, appId, orderNo);
    }

    public String createAlipayOrder(int payChannel, String payType, String amount, String username, String channel,
                                    String imei, String action, String sessionKey, String desc, String appId,
                                    String orderNo) {
        return order("pay/alipay", payChannel, payType, amount, username, channel, imei, action, sessionKey, desc, appId, orderNo);
    }

    public RatabeListResult getRebateList(int mode) {
        return form(RatabeListResult.class, "rebate/list", "mode", "" + mode);
    }

    public ABCResult submitRebate(String date, String amount, String serverName, String roleId, String roleName,
                                  String ext) {
        // encode drops null values, so a null ext sends no ext key at all.
        return form(ABCResult.class, "rebate/submit", "date", date, "amount", amount, "servername", serverName,
                "roleid", roleId, "rolename", roleName, "ext", ext);
    }

    /**
     * action is the endpoint path; apiAction is only the value of the form's action field.
     */
    private String order(String action, int payChannel, String payType, String amount, String username, String channel,
                         String imei, String apiAction, String sessionKey, String desc, String appId,
                         String orderNo) {
        return post(action, "application/x-www-form-urlencoded", encode("paychannel", "" + payChannel, "paytype", payType,
                "amount", amount, "username", username, "channel", channel, "imei", imei, "action", apiAction,
                "sessionkey", sessionKey, "desc", desc, "appid", appId, "orderno", orderNo));
    }

    private <T> T form(Class<T> type, String action, String... params) {
        String answer = post(action, "application/x-www-form-urlencoded", encode(params));
        try {
            // Gson's parse errors are RuntimeExceptions, so malformed JSON lands in the catch; an
            // empty answer gives null from Gson without an exception.
            return answer == null ? null : gson.fromJson(answer, type);
        } catch (RuntimeException e) {
            Logger.msg(action + " answer not read: " + e);
            return null;
        }
    }

    /**
     * Sends the task's JSON as it is; never null, since its callers read the answer unchecked.
     */
    private ResultCode json(String action, String json) {
        String answer = post(action, "application/json", json);
        ResultCode result = null;
        try {
            result = answer == null ? null : gson.fromJson(answer, ResultCode.class);
        } catch (RuntimeException e) {
            Logger.msg(action + " answer not read: " + e);
        }
        // Both msg and data carry the failure text, so a caller reading either shows it; code
        // stays 0.
        if (result == null) {
            result = new ResultCode();
            result.msg = "网络请求失败";
            result.data = result.msg;
        }
        // Lets callers call result.datas.getCode() without a null check; the empty object's
        // getters return null.
        if (result.datas == null) {
            result.datas = new TrumpetResult();
        }
        return result;
    }

    /**
     * The body of a 200 answer, or null.
     */
    private String post(String action, String contentType, String body) {
        HttpURLConnection connection = null;
        try {
            // Read on each request, so the property can change between calls; when it is unset,
            // Constants.API_HOST is used.
            String base = System.getProperty(Constants.API_PROPERTY, Constants.API_HOST);
            // Built from the static state at call time: before sign-in, userInfo.username and
            // sessionKey are null, so encode leaves them out and only appid and gameid are sent,
            // if set.
            String session = encode("user", ValnonorSDKAppService.userInfo.username,
                    "session", ValnonorSDKAppService.sessionKey, "appid", ValnonorSDKAppService.appId,
                    "gameid", ValnonorSDKAppService.gameId);
            // For action user/main this gives
            // <base>/api/user/main?user=…&session=…&appid=…&gameid=….
            connection = (HttpURLConnection) new URL(base + "/api/" + action + "?" + session).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            // For example "application/json; charset=utf-8", matching the UTF-8 bytes written
            // below.
            connection.setRequestProperty("Content-Type", contentType + "; charset=utf-8");
            // Closing the stream finishes the body before the response code is asked for; a null
            // body throws here and is caught below as a failure.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Only 200 counts: any other status, even another 2xx, gives null, and the body is not
            // read.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.msg(action + " failed: " + connection.getResponseCode());
                return null;
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                // The whole body is held in memory and decoded as UTF-8, whatever charset the
                // answer names.
                return bytes.toString("UTF-8");
            }
        } catch (Exception e) {
            // Timeouts, a bad base URL and read errors all end here as null after a log line.
            Logger.msg(action + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return on a non-200 status.
                connection.disconnect();
            }
        }
    }

    /**
     * Name and value pairs as a form; a null value is left out.
     */
    private static String encode(String... pairs) {
        StringBuilder sb = new StringBuilder();
        try {
            // i + 1 < length skips an unpaired last name; for example ("page", "2", "tab", null)
            // gives page=2.
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                if (pairs[i + 1] == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                // Only values are URL-encoded, so a space becomes +; names are appended as given.
                sb.append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
            }
        } catch (java.io.UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to run.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }
}
