/*
 * Dagger uses this to set the view model's network API field after construction. The constructor
 * and create only store the provider; the lookup happens in injectMembers, after a null target is
 * rejected with a NullPointerException.
 */
package com.norrinor.core.ui.document;

import com.norrinor.core.network.NorrinorAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills the norrinorAPI field of an existing DocumentViewModel. The provider is asked again on every
 * injection.
 */
public final class DocumentViewModel_MembersInjector implements MembersInjector<DocumentViewModel> {
  private final Provider<NorrinorAPI> norrinorAPIProvider;

  public DocumentViewModel_MembersInjector(Provider<NorrinorAPI> norrinorAPIProvider) {
    // Checked only when assertions are enabled.
    assert norrinorAPIProvider != null;
    this.norrinorAPIProvider = norrinorAPIProvider;
  }

  public static MembersInjector<DocumentViewModel> create(Provider<NorrinorAPI> norrinorAPIProvider) {
    return new DocumentViewModel_MembersInjector(norrinorAPIProvider);
  }

  @Override
  public void injectMembers(DocumentViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.norrinorAPI = norrinorAPIProvider.get();
  }
}
