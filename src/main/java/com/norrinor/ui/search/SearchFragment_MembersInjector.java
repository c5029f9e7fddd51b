/*
 * Sets the appState field of a SearchFragment from the AppState provider it was built with.
 */
package com.norrinor.ui.search;

import com.norrinor.core.utils.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<AppState> appStateProvider;

  public SearchFragment_MembersInjector(Provider<AppState> appStateProvider) {
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<AppState> appStateProvider) {
    return new SearchFragment_MembersInjector(appStateProvider);
  }

  /**
   * Throws NullPointerException for a null fragment before touching the provider; otherwise each
   * call reads the provider afresh.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appState = appStateProvider.get();
  }
}
