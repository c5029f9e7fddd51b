/*
 * Injects only the GalleryAPI field of a PhotoPagerViewModel, asking the provider for a value on
 * each injectMembers call. A null view model throws a NullPointerException before the provider is
 * touched. Instances come from create, which the gallery component calls once.
 */
package com.norrinor.gallery.photo;

import com.norrinor.gallery.api.GalleryAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PhotoPagerViewModel_MembersInjector implements MembersInjector<PhotoPagerViewModel> {
  private final Provider<GalleryAPI> galleryApiProvider;

  public PhotoPagerViewModel_MembersInjector(Provider<GalleryAPI> galleryApiProvider) {
    assert galleryApiProvider != null;
    this.galleryApiProvider = galleryApiProvider;
  }

  @Override
  public void injectMembers(PhotoPagerViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.galleryApi = galleryApiProvider.get();
  }

  public static MembersInjector<PhotoPagerViewModel> create(
      Provider<GalleryAPI> galleryApiProvider) {
    return new PhotoPagerViewModel_MembersInjector(galleryApiProvider);
  }
}
