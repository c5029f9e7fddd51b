/*
 * Builds the ViewModelProvider.Factory that creates the tournament list's view model from the
 * app's ProManagerAPI and AppState.
 */
package com.norrinor.ui.tournament.list;

import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;

import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

/**
 * Provides the factory of the tournament list's view model.
 */
public class TournamentListModule {

  public static ViewModelProvider.Factory provideTournamentListViewModelFactory(
      ProManagerAPI proManagerApi, AppState appState) {
    return new ViewModelProvider.Factory() {
      @SuppressWarnings("unchecked")
      @Override
      public <T extends ViewModel> T create(Class<T> modelClass) {
        // The class argument is not consulted: every call returns a new TournamentListViewModel,
        // so callers must ask for that class.
        return (T) new TournamentListViewModel(proManagerApi, appState);
      }
    };
  }
}
