/*
 * Fills the three field dependencies of an already created GalleryDetailViewModel from providers
 * handed in at construction. The providers are stored once and asked for fresh values on every
 * injectMembers call, so whoever creates the view model must call injection afterwards. The static
 * create method is how the gallery component builds this injector.
 */
package com.norrinor.gallery.detail;

import com.norrinor.core.di.Navigator;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.gallery.api.GalleryAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryDetailViewModel_MembersInjector implements MembersInjector<GalleryDetailViewModel> {
  private final Provider<NorrinorAPI> norrinorApiProvider;

  private final Provider<GalleryAPI> galleryApiProvider;

  private final Provider<Navigator> navigatorProvider;

  public GalleryDetailViewModel_MembersInjector(
      Provider<NorrinorAPI> norrinorApiProvider,
      Provider<GalleryAPI> galleryApiProvider,
      Provider<Navigator> navigatorProvider) {
    // Assertions only check when the JVM runs with them enabled; otherwise a null provider is
    // stored and only fails later, as a NullPointerException inside injectMembers.
    assert norrinorApiProvider != null;
    this.norrinorApiProvider = norrinorApiProvider;
    assert galleryApiProvider != null;
    this.galleryApiProvider = galleryApiProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(GalleryDetailViewModel instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.norrinorApi = norrinorApiProvider.get();
    instance.galleryApi = galleryApiProvider.get();
    instance.navigator = navigatorProvider.get();
  }

  public static MembersInjector<GalleryDetailViewModel> create(
      Provider<NorrinorAPI> norrinorApiProvider,
      Provider<GalleryAPI> galleryApiProvider,
      Provider<Navigator> navigatorProvider) {
    return new GalleryDetailViewModel_MembersInjector(
        norrinorApiProvider, galleryApiProvider, navigatorProvider);
  }
}
