/*
 * Sets the activity's appState field from a provider and fetches a fresh value on each
 * injectMembers call. A null activity is rejected with a NullPointerException before the provider
 * is touched.
 */
package com.norrinor.ui.tournament.list;

import com.norrinor.core.utils.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TournamentListActivity_MembersInjector
    implements MembersInjector<TournamentListActivity> {
  private final Provider<AppState> appStateProvider;

  public TournamentListActivity_MembersInjector(Provider<AppState> appStateProvider) {
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  public static MembersInjector<TournamentListActivity> create(
      Provider<AppState> appStateProvider) {
    return new TournamentListActivity_MembersInjector(appStateProvider);
  }

  @Override
  public void injectMembers(TournamentListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the field directly, so appState must stay visible to this package.
    instance.appState = appStateProvider.get();
  }
}
