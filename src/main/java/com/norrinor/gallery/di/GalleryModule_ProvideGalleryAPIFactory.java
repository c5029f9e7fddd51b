/*
 * Supplies GalleryAPI by passing a Retrofit from the injected provider to the module's provide
 * method, once per get, and turns a null result into a NullPointerException. No result is kept
 * between calls. Components build it through create, from a module and a Retrofit provider.
 */
package com.norrinor.gallery.di;

import com.norrinor.gallery.api.GalleryAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GalleryModule_ProvideGalleryAPIFactory implements Factory<GalleryAPI> {
  private final GalleryModule module;

  private final Provider<Retrofit> retrofitProvider;

  public GalleryModule_ProvideGalleryAPIFactory(
      GalleryModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GalleryAPI get() {
    return Preconditions.checkNotNull(
        module.provideGalleryAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GalleryAPI> create(
      GalleryModule module, Provider<Retrofit> retrofitProvider) {
    return new GalleryModule_ProvideGalleryAPIFactory(module, retrofitProvider);
  }
}
