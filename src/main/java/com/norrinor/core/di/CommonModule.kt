/*
 * Builds app-wide objects from one Context: the application context, Firebase Analytics, a helper
 * wrapping it, an AppState made from that helper plus a CommonConfig, a Firestore instance without
 * local persistence, and an RxBus. The analytics instance feeds the helper factory and the helper
 * feeds createAppState, so they are created in that order.
 */
package com.norrinor.core.di

import android.content.Context
import com.norrinor.core.CommonConfig
import com.norrinor.core.bus.RxBus
import com.norrinor.core.utils.AppState
import com.norrinor.core.utils.FirebaseAnalyticsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings

class CommonModule(private val context: Context) {

    fun getApplicationContext(): Context {
        return context.applicationContext
    }

    fun createAppState(
        analyticsHelper: FirebaseAnalyticsHelper,
        commonConfig: CommonConfig
    ): AppState {
        return AppState(analyticsHelper, commonConfig)
    }

    fun getFirebaseAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }


    fun createFirebaseAnalyticsHelper(firebaseAnalytics: FirebaseAnalytics): FirebaseAnalyticsHelper {
        return FirebaseAnalyticsHelper(firebaseAnalytics)
    }

    fun getFirestore(): FirebaseFirestore {
        // Settings are applied to the shared default instance on every call; Firestore rejects
        // setting changes once the instance has been used, so this must run before any query.
        var db = FirebaseFirestore.getInstance()

        val firestoreSettings =
            FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(false)
                .build()
        db.setFirestoreSettings(firestoreSettings)

        return db
    }

    fun getRxBus(): RxBus{
        // Each call makes a new bus, so components that exchange events must share one returned
        // instance.
        return RxBus()
    }

}
