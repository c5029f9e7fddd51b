package com.norrinor.service;

import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;

/**
 * Keeps the push token registered with the backend; its members injector fills it.
 */
public class MyFirebaseInstanceIdService {
    NorrinorAPI norrinorApi;
    AppState appState;
}
