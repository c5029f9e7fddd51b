/*
 * Sets a SearchPageFragment's viewModelFactory field from the provider given at construction;
 * DaggerSearchComponent passes the provider that asks SearchFragmentModule for a new factory.
 */
package com.norrinor.ui.search.page;

import android.arch.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchPageFragment_MembersInjector implements MembersInjector<SearchPageFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SearchPageFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SearchPageFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SearchPageFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Throws NullPointerException for a null fragment; each call fetches a new value, so injecting
   * the same fragment twice replaces its factory.
   */
  @Override
  public void injectMembers(SearchPageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
