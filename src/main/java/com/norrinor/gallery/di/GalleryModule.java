/*
 * Builds the gallery screens' GalleryAPI from the Retrofit instance it is handed, by way of
 * Retrofit.create.
 */
package com.norrinor.gallery.di;

import com.norrinor.gallery.api.GalleryAPI;

import retrofit2.Retrofit;

/**
 * Provides the gallery's Retrofit service.
 */
public class GalleryModule {

  public GalleryAPI provideGalleryAPI(Retrofit retrofit) {
    return retrofit.create(GalleryAPI.class);
  }
}
