/*
 * Adapts a NorrinorAPI provider to Dagger's MembersInjector interface. It fills the
 * package-private field of a UploadImageService that was created elsewhere.
 */
package com.norrinor.core.services;

import com.norrinor.core.network.NorrinorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the norrinorApi field of an existing UploadImageService.
 */
public final class UploadImageService_MembersInjector implements MembersInjector<UploadImageService> {
  private final Provider<NorrinorAPI> norrinorApiProvider;

  public UploadImageService_MembersInjector(Provider<NorrinorAPI> norrinorApiProvider) {
    assert norrinorApiProvider != null;
    this.norrinorApiProvider = norrinorApiProvider;
  }

  public static MembersInjector<UploadImageService> create(Provider<NorrinorAPI> norrinorApiProvider) {
    return new UploadImageService_MembersInjector(norrinorApiProvider);
  }

  @Override
  public void injectMembers(UploadImageService instance) {
    // A null instance is rejected with an explicit message before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The API is fetched from the provider on each injection, so whether two services share one
    // instance depends on that provider.
    instance.norrinorApi = norrinorApiProvider.get();
  }
}
