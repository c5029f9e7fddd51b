/*
 * Sets a fragment's viewModelFactory field from a provider. In DaggerTournamentListComponent that
 * provider is the module factory, so each injectMembers call runs the module's provide method
 * again with current values. A null fragment throws before anything is fetched.
 */
package com.norrinor.ui.tournament.list;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TournamentListFragment_MembersInjector
    implements MembersInjector<TournamentListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public TournamentListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TournamentListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new TournamentListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TournamentListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct field write, so viewModelFactory must stay visible within this package.
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
