package com.valnonor.sdk.domain;

/**
 * The device the SDK runs on.
 */
public class DeviceInfo {
    /**
     * Holds ANDROID_ID, set by ValnonorSDKManager; null until then.
     */
    public String imeil;
}
