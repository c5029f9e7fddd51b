package com.norrinor.gallery.list;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.di.Navigator;
import com.norrinor.gallery.api.GalleryAPI;

/**
 * View model of the gallery list; the gallery component injects it.
 */
public class GalleryListViewModel extends ViewModel {
  GalleryAPI galleryApi;
  Navigator navigator;
}
