package com.norrinor.core;

/**
 * Configuration shared by the core library: the base URL every request of the app is sent to.
 */
public class CommonConfig {

    /** The one setting that points the app at its backend: a system property, this machine by default. */
    public static final String BACKEND_PROPERTY = "norrinor.backend";

    private final String baseUrl;

    public CommonConfig(String baseUrl) {
        this.baseUrl = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
