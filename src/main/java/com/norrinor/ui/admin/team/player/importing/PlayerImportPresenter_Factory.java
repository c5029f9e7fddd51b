package com.norrinor.ui.admin.team.player.importing;

import com.norrinor.network.ProManagerAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates a new PlayerImportPresenter on every get(), using the API from apiProvider.
 */
public final class PlayerImportPresenter_Factory implements Factory<PlayerImportPresenter> {
  private static final boolean $assertionsOff;
  private final MembersInjector<PlayerImportPresenter> membersInjector;
  private final Provider<ProManagerAPI> apiProvider;

  static {
    // Always true, so the constructor's null checks never run.
    $assertionsOff = true;
  }

  public PlayerImportPresenter_Factory(
      MembersInjector<PlayerImportPresenter> membersInjector, Provider<ProManagerAPI> apiProvider) {
    if (!$assertionsOff && membersInjector == null) {
      throw new AssertionError();
    }
    this.membersInjector = membersInjector;
    if (!$assertionsOff && apiProvider == null) {
      throw new AssertionError();
    }
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayerImportPresenter get() {
    // DaggerPlayerImportComponent passes a no-op injector, so only the constructor takes effect.
    return MembersInjectors.injectMembers(membersInjector, new PlayerImportPresenter(apiProvider.get()));
  }

  public static Factory<PlayerImportPresenter> create(
      MembersInjector<PlayerImportPresenter> membersInjector, Provider<ProManagerAPI> apiProvider) {
    return new PlayerImportPresenter_Factory(membersInjector, apiProvider);
  }
}
