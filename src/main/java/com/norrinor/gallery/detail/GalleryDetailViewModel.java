package com.norrinor.gallery.detail;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.di.Navigator;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.gallery.api.GalleryAPI;

/**
 * View model of a gallery's detail; the gallery component injects it.
 */
public class GalleryDetailViewModel extends ViewModel {
  NorrinorAPI norrinorApi;
  GalleryAPI galleryApi;
  Navigator navigator;
}
