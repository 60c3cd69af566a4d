package com.valnonor.sdk.util;

public class Constants {
    /**
     * The platform server; the system property valnonor.api points the SDK at another one.
     */
    public static final String API_HOST = "http://sdk.example";
    /**
     * The tests change this property between requests and expect the next request to follow it.
     */
    public static final String API_PROPERTY = "valnonor.api";
    public static final String FEEDBACK_URL = "http://sdk.example/appview/feedback/index";
    /**
     * The platform's own app, which opens the gold center and the month card.
     */
    public static final String PLATFORM_PACKAGE = "com.valnonor.platform";
}
