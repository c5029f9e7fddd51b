/*
 * Creates a new PlayerImportPresenter on every get, taking the API from the provider at that
 * moment and then applying the members injector. create is the static entry point the component
 * uses.
 */
package com.norrinor.ui.admin.team.player.importing;

import com.norrinor.network.ProManagerAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class PlayerImportPresenter_Factory implements Factory<PlayerImportPresenter> {
  private final MembersInjector<PlayerImportPresenter> membersInjector;
  private final Provider<ProManagerAPI> apiProvider;

  public PlayerImportPresenter_Factory(
      MembersInjector<PlayerImportPresenter> membersInjector, Provider<ProManagerAPI> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  @Override
  public PlayerImportPresenter get() {
    // With the no-op injector the component passes, this returns the constructed presenter
    // unchanged.
    return MembersInjectors.injectMembers(membersInjector, new PlayerImportPresenter(apiProvider.get()));
  }

  public static Factory<PlayerImportPresenter> create(
      MembersInjector<PlayerImportPresenter> membersInjector, Provider<ProManagerAPI> apiProvider) {
    return new PlayerImportPresenter_Factory(membersInjector, apiProvider);
  }
}
