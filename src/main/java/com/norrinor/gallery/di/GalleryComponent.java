package com.norrinor.gallery.di;

import com.norrinor.gallery.detail.GalleryDetailViewModel;
import com.norrinor.gallery.list.GalleryListViewModel;
import com.norrinor.gallery.photo.PhotoPagerViewModel;

/**
 * Injects the gallery view models; built on the common component.
 */
public interface GalleryComponent {
  void inject(GalleryListViewModel instance);

  void inject(GalleryDetailViewModel instance);

  void inject(PhotoPagerViewModel instance);
}
