/*
 * Sets the NorrinorAPI and AppState fields of MyFirebaseInstanceIdService from two providers
 * captured when create is called. Every injectMembers call asks both providers again.
 */
package com.norrinor.service;

import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class MyFirebaseInstanceIdService_MembersInjector
        implements MembersInjector<MyFirebaseInstanceIdService> {
    private final Provider<NorrinorAPI> norrinorApiProvider;
    private final Provider<AppState> appStateProvider;

    public MyFirebaseInstanceIdService_MembersInjector(Provider<NorrinorAPI> norrinorApiProvider,
                                                       Provider<AppState> appStateProvider) {
        // A null provider is caught here only when JVM assertions are enabled; otherwise it
        // surfaces as an exception in injectMembers.
        assert norrinorApiProvider != null;
        this.norrinorApiProvider = norrinorApiProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
    }

    public static MembersInjector<MyFirebaseInstanceIdService> create(
            Provider<NorrinorAPI> norrinorApiProvider, Provider<AppState> appStateProvider) {
        return new MyFirebaseInstanceIdService_MembersInjector(norrinorApiProvider, appStateProvider);
    }

    @Override
    public void injectMembers(MyFirebaseInstanceIdService instance) {
        // A null target throws before either provider is consulted.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If appStateProvider throws, norrinorApi stays set.
        instance.norrinorApi = norrinorApiProvider.get();
        instance.appState = appStateProvider.get();
    }
}
