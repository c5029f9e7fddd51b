package com.norrinor.core.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Logs the app's events through Firebase Analytics.
 */
public class FirebaseAnalyticsHelper {

    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseAnalyticsHelper(FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
    }

    /** Logs the event with the screen it happened on and its data as parameters. */
    public void trackEvent(String name, String screen, Map<String, String> data) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, screen);
        if (data != null) {
            for (Map.Entry<String, String> entry : data.entrySet()) {
                params.putString(entry.getKey(), entry.getValue());
            }
        }
        firebaseAnalytics.logEvent(name, params);
    }
}
