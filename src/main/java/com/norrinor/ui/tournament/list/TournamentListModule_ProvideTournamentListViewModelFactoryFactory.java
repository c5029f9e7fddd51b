/*
 * Adapts TournamentListModule.provideTournamentListViewModelFactory to the Provider interface.
 * get() resolves both source providers at call time, passes the API client and the app state to
 * the module method, and turns a null result into a NullPointerException carrying the message
 * below. Nothing is cached, so every get() runs the module method again. create is the static
 * entry the component uses.
 */
package com.norrinor.ui.tournament.list;

import android.arch.lifecycle.ViewModelProvider;

import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TournamentListModule_ProvideTournamentListViewModelFactoryFactory
    implements Factory<ViewModelProvider.Factory> {
  private final Provider<ProManagerAPI> proManagerApiProvider;
  private final Provider<AppState> appStateProvider;

  public TournamentListModule_ProvideTournamentListViewModelFactoryFactory(
      Provider<ProManagerAPI> proManagerApiProvider, Provider<AppState> appStateProvider) {
    // Asserts run only when assertions are enabled, so otherwise a null provider is stored and
    // fails at the first get().
    assert proManagerApiProvider != null;
    this.proManagerApiProvider = proManagerApiProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    return Preconditions.checkNotNull(
        TournamentListModule.provideTournamentListViewModelFactory(
            proManagerApiProvider.get(), appStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewModelProvider.Factory>
      create(Provider<ProManagerAPI> proManagerApiProvider, Provider<AppState> appStateProvider) {
    return new TournamentListModule_ProvideTournamentListViewModelFactoryFactory(
        proManagerApiProvider, appStateProvider);
  }
}
