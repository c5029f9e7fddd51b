/*
 * Holds the ProManagerAPI and AppState the module's factory passes in; FeatureComponentsTest reads
 * appState by name through reflection, so renaming it breaks that test.
 */
package com.norrinor.ui.tournament.list;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

/**
 * View model of the tournament list.
 */
public class TournamentListViewModel extends ViewModel {
  final ProManagerAPI proManagerApi;
  final AppState appState;

  public TournamentListViewModel(ProManagerAPI proManagerApi, AppState appState) {
    this.proManagerApi = proManagerApi;
    this.appState = appState;
  }
}
