/*
 * Holds the analytics helper and common configuration given at construction, in final fields, so
 * one AppState keeps the same pair for its life. FragmentActivity.trackEvent reaches analytics
 * through getAnalyticsHelper.
 */
package com.norrinor.core.utils;

import com.norrinor.core.CommonConfig;

/**
 * State shared across the app: its analytics and its configuration.
 */
public class AppState {

    private final FirebaseAnalyticsHelper analyticsHelper;
    private final CommonConfig commonConfig;

    public AppState(FirebaseAnalyticsHelper analyticsHelper, CommonConfig commonConfig) {
        this.analyticsHelper = analyticsHelper;
        this.commonConfig = commonConfig;
    }

    public FirebaseAnalyticsHelper getAnalyticsHelper() {
        return analyticsHelper;
    }
}
