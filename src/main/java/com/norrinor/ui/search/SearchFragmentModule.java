/*
 * Makes the ViewModelProvider.Factory for SearchPageFragment, built from the ProManagerAPI and
 * AppState it is given.
 */
package com.norrinor.ui.search;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;
import com.norrinor.ui.search.page.SearchPageViewModel;

/**
 * Provides the factory of the search page's view model.
 */
public class SearchFragmentModule {

  /**
   * Each create call builds a new SearchPageViewModel, and all of them share the api and app state
   * passed here.
   */
  public static ViewModelProvider.Factory provideSearchPageFragmentViewModelFactory(
      ProManagerAPI proManagerApi, AppState appState) {
    return new ViewModelProvider.Factory() {
      @SuppressWarnings("unchecked")
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested class is ignored: whatever modelClass is, a SearchPageViewModel is cast to
        // T.
        return (T) new SearchPageViewModel(proManagerApi, appState);
      }
    };
  }
}
