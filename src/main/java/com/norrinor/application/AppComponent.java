package com.norrinor.application;

import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

/**
 * The app's object graph that the screens' components depend on.
 */
public interface AppComponent {
  ProManagerAPI getProManagerApi();

  AppState getAppState();
}
