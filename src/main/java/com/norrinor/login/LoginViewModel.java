/*
 * Keeps the NorrinorAPI and AppState given to its constructor in final fields; LoginComponent
 * hands out instances of it.
 */
package com.norrinor.login;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;

/**
 * View model of the login screen.
 */
public class LoginViewModel extends ViewModel {
  final NorrinorAPI norrinorApi;
  final AppState appState;

  public LoginViewModel(NorrinorAPI norrinorApi, AppState appState) {
    this.norrinorApi = norrinorApi;
    this.appState = appState;
  }
}
