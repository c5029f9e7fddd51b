/*
 * Serves as the provider that DaggerLoginComponent queries for each LoginViewModel. The three
 * inputs are stored at construction and read on every get, and no instance is kept between calls.
 */
package com.norrinor.login;

import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Builds LoginViewModel through its constructor with NorrinorAPI and AppState, then runs the given
 * members injector on the new instance.
 */
public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final MembersInjector<LoginViewModel> membersInjector;

  private final Provider<NorrinorAPI> norrinorApiProvider;

  private final Provider<AppState> appStateProvider;

  public LoginViewModel_Factory(
      MembersInjector<LoginViewModel> membersInjector,
      Provider<NorrinorAPI> norrinorApiProvider,
      Provider<AppState> appStateProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert norrinorApiProvider != null;
    this.norrinorApiProvider = norrinorApiProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public LoginViewModel get() {
    // Java evaluates arguments left to right, so NorrinorAPI is fetched before AppState. The
    // constructor runs first and the members injector second, and MembersInjectors.injectMembers
    // returns the same instance it injected.
    return MembersInjectors.injectMembers(
        membersInjector, new LoginViewModel(norrinorApiProvider.get(), appStateProvider.get()));
  }

  /**
   * The login component passes MembersInjectors.noOp() here, so the injection step leaves the new
   * view model unchanged.
   */
  public static Factory<LoginViewModel> create(
      MembersInjector<LoginViewModel> membersInjector,
      Provider<NorrinorAPI> norrinorApiProvider,
      Provider<AppState> appStateProvider) {
    return new LoginViewModel_Factory(membersInjector, norrinorApiProvider, appStateProvider);
  }
}
