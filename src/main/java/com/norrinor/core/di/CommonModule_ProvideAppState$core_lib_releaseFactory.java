/*
 * Builds an AppState by reading a FirebaseAnalyticsHelper and a CommonConfig from their providers
 * and passing both to CommonModule.createAppState. Each get asks both providers and the module
 * again; sharing one AppState depends on the caller wrapping this factory, as the component does
 * with DoubleCheck.
 */
package com.norrinor.core.di;

import com.norrinor.core.CommonConfig;
import com.norrinor.core.utils.AppState;
import com.norrinor.core.utils.FirebaseAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideAppState$core_lib_releaseFactory implements Factory<AppState> {
  private final CommonModule module;

  private final Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;

  private final Provider<CommonConfig> commonConfigProvider;

  public CommonModule_ProvideAppState$core_lib_releaseFactory(
      CommonModule module, 
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider, 
      Provider<CommonConfig> commonConfigProvider) {  
    // These asserts run only with assertions enabled; otherwise a null argument surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert firebaseAnalyticsHelperProvider != null;
    this.firebaseAnalyticsHelperProvider = firebaseAnalyticsHelperProvider;
    assert commonConfigProvider != null;
    this.commonConfigProvider = commonConfigProvider;
  }

  @Override
  public AppState get() {
    // A null from createAppState throws here instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.createAppState(
            firebaseAnalyticsHelperProvider.get(), commonConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<AppState> create(
      CommonModule module, 
      Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider, 
      Provider<CommonConfig> commonConfigProvider) {
    return new CommonModule_ProvideAppState$core_lib_releaseFactory(module, firebaseAnalyticsHelperProvider, commonConfigProvider);
  }
}
