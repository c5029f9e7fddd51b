/*
 * Hands out the FirebaseAnalytics that CommonModule.getFirebaseAnalytics returns, calling the
 * module anew on each get and rejecting null with a NullPointerException.
 */
package com.norrinor.core.di;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideFirebaseAnalytics$core_lib_releaseFactory implements Factory<FirebaseAnalytics> {
  private final CommonModule module;

  public CommonModule_ProvideFirebaseAnalytics$core_lib_releaseFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseAnalytics get() {
    return Preconditions.checkNotNull(
        module.getFirebaseAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The component wraps this factory in DoubleCheck, so the module is asked only once per
   * component.
   */
  public static Factory<FirebaseAnalytics> create(CommonModule module) {
    return new CommonModule_ProvideFirebaseAnalytics$core_lib_releaseFactory(module);
  }
}
