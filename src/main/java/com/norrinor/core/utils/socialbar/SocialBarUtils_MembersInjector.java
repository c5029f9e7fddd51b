/*
 * Dagger members injector for SocialBarUtils that sets its app state and navigator fields from two
 * providers. Construction only stores the providers. injectMembers rejects a null target, then
 * asks each provider once per call, app state first.
 */
package com.norrinor.core.utils.socialbar;

import com.norrinor.core.di.Navigator;
import com.norrinor.core.utils.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialBarUtils_MembersInjector implements MembersInjector<SocialBarUtils> {
  private final Provider<AppState> appStateProvider;

  private final Provider<Navigator> navigatorProvider;

  public SocialBarUtils_MembersInjector(
      Provider<AppState> appStateProvider, Provider<Navigator> navigatorProvider) {
    // Only enforced when assertions are enabled.
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<SocialBarUtils> create(
      Provider<AppState> appStateProvider, Provider<Navigator> navigatorProvider) {
    return new SocialBarUtils_MembersInjector(appStateProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(SocialBarUtils instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get again, so whether instances are shared is up to the provider.
    instance.appState = appStateProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
