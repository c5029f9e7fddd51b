/*
 * Creates a new TPlayerPresenter on each get(). It resolves the API client from its provider,
 * passes it to the constructor, then runs the members injector on the new instance and returns it.
 * In DaggerTPlayerComponent that injector is a no-op, so construction alone sets the presenter up.
 */
package com.norrinor.ui.tournament.player;

import com.norrinor.network.ProManagerAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TPlayerPresenter_Factory implements Factory<TPlayerPresenter> {
  private final MembersInjector<TPlayerPresenter> membersInjector;

  private final Provider<ProManagerAPI> proManagerApiProvider;

  public TPlayerPresenter_Factory(
      MembersInjector<TPlayerPresenter> membersInjector,
      Provider<ProManagerAPI> proManagerApiProvider) {
    // Assertions run only when enabled, so without them a null argument is stored and fails at the
    // first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert proManagerApiProvider != null;
    this.proManagerApiProvider = proManagerApiProvider;
  }

  @Override
  public TPlayerPresenter get() {
    return MembersInjectors.injectMembers(
        membersInjector, new TPlayerPresenter(proManagerApiProvider.get()));
  }

  public static Factory<TPlayerPresenter> create(
      MembersInjector<TPlayerPresenter> membersInjector,
      Provider<ProManagerAPI> proManagerApiProvider) {
    return new TPlayerPresenter_Factory(membersInjector, proManagerApiProvider);
  }
}
