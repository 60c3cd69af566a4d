package com.valnonor.sdk;

import com.valnonor.sdk.domain.DeviceInfo;
import com.valnonor.sdk.domain.RoleData;
import com.valnonor.sdk.domain.UserInfo;

/**
 * The SDK's shared state. ValnonorSDKManager fills the settings, sign-in the session; the game
 * hands in its role data.
 */
public class ValnonorSDKAppService {
    public static boolean isLandscape;
    public static boolean isLogin;
    public static boolean isQuickLogin;
    public static boolean isSwitchAccount;
    public static boolean showFirstTrumpetButton;
    /**
     * Not null from the start, so ApiClient can read username before sign-in; a null name is then
     * left out of the query.
     */
    public static UserInfo userInfo = new UserInfo();
    public static DeviceInfo deviceInfo = new DeviceInfo();
    public static String appId;
    public static String gameId;
    public static String agentId;
    public static String channel;
    public static String cpsId;
    public static String sessionKey;
    public static String serviceQq;
    public static String wechatId;
    public static String complaintPhone;
    /**
     * null until the game sets it.
     */
    public static RoleData roleData;
    /**
     * Set by real-name verification.
     */
    public static int nrz;
    public static int frz;
    public static double limit;
}
