/*
 * Supplies a ViewModelProvider.Factory by pulling a ProManagerAPI and an AppState from its two
 * providers and passing both to SearchFragmentModule.provideSearchPageFragmentViewModelFactory.
 */
package com.norrinor.ui.search;

import android.arch.lifecycle.ViewModelProvider;

import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchFragmentModule_ProvideSearchPageFragmentViewModelFactoryFactory
    implements Factory<ViewModelProvider.Factory> {
  private final Provider<ProManagerAPI> proManagerApiProvider;

  private final Provider<AppState> appStateProvider;

  public SearchFragmentModule_ProvideSearchPageFragmentViewModelFactoryFactory(
      Provider<ProManagerAPI> proManagerApiProvider, Provider<AppState> appStateProvider) {
    assert proManagerApiProvider != null;
    this.proManagerApiProvider = proManagerApiProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  /**
   * Calls both providers and the module method on every call, so each result is a new factory; a
   * null result from the module method becomes a NullPointerException with this message.
   */
  @Override
  public ViewModelProvider.Factory get() {
    return Preconditions.checkNotNull(
        SearchFragmentModule.provideSearchPageFragmentViewModelFactory(
            proManagerApiProvider.get(), appStateProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by DaggerSearchComponent.initialize; equivalent to calling the
   * constructor.
   */
  public static Factory<ViewModelProvider.Factory> create(
      Provider<ProManagerAPI> proManagerApiProvider, Provider<AppState> appStateProvider) {
    return new SearchFragmentModule_ProvideSearchPageFragmentViewModelFactoryFactory(
        proManagerApiProvider, appStateProvider);
  }
}
