/*
 * Creates a FirebaseAnalyticsHelper by passing the FirebaseAnalytics from its provider into
 * CommonModule.createFirebaseAnalyticsHelper. The provider is read inside get rather than in the
 * constructor, so the analytics instance is only requested when a helper is first needed.
 */
package com.norrinor.core.di;

import com.norrinor.core.utils.FirebaseAnalyticsHelper;
import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideFirebaseAnalyticsHelper$core_lib_releaseFactory implements Factory<FirebaseAnalyticsHelper> {
  private final CommonModule module;

  private final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public CommonModule_ProvideFirebaseAnalyticsHelper$core_lib_releaseFactory(
      CommonModule module, 
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {  
    assert module != null;
    this.module = module;
    // Like the module check, enforced only when assertions are on.
    assert firebaseAnalyticsProvider != null;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public FirebaseAnalyticsHelper get() {
    // A null helper from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.createFirebaseAnalyticsHelper(firebaseAnalyticsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseAnalyticsHelper> create(
      CommonModule module, 
      Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    return new CommonModule_ProvideFirebaseAnalyticsHelper$core_lib_releaseFactory(module, firebaseAnalyticsProvider);
  }
}
