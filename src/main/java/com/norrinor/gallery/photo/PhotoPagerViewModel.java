package com.norrinor.gallery.photo;

import android.arch.lifecycle.ViewModel;

import com.norrinor.gallery.api.GalleryAPI;

/**
 * View model of the photo pager; the gallery component injects it.
 */
public class PhotoPagerViewModel extends ViewModel {
  GalleryAPI galleryApi;
}
