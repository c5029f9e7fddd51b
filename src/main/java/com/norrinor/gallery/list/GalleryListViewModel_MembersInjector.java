/*
 * Sets the GalleryAPI and Navigator fields of an already built GalleryListViewModel. Each value
 * comes from its provider at the moment injectMembers runs, not at construction. The gallery
 * component builds one instance through create and reuses it for every list view model it injects.
 */
package com.norrinor.gallery.list;

import com.norrinor.core.di.Navigator;
import com.norrinor.gallery.api.GalleryAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryListViewModel_MembersInjector implements MembersInjector<GalleryListViewModel> {
  private final Provider<GalleryAPI> galleryApiProvider;

  private final Provider<Navigator> navigatorProvider;

  public GalleryListViewModel_MembersInjector(
      Provider<GalleryAPI> galleryApiProvider, Provider<Navigator> navigatorProvider) {
    assert galleryApiProvider != null;
    this.galleryApiProvider = galleryApiProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(GalleryListViewModel instance) {
    // A null target fails with a NullPointerException before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.galleryApi = galleryApiProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static MembersInjector<GalleryListViewModel> create(
      Provider<GalleryAPI> galleryApiProvider, Provider<Navigator> navigatorProvider) {
    return new GalleryListViewModel_MembersInjector(galleryApiProvider, navigatorProvider);
  }
}
