/*
 * Keeps the ProManagerAPI and AppState it is built with in final fields; the factory of
 * SearchFragmentModule constructs it.
 */
package com.norrinor.ui.search.page;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

/**
 * View model of a search page.
 */
public class SearchPageViewModel extends ViewModel {
  final ProManagerAPI proManagerApi;
  final AppState appState;

  public SearchPageViewModel(ProManagerAPI proManagerApi, AppState appState) {
    this.proManagerApi = proManagerApi;
    this.appState = appState;
  }
}
