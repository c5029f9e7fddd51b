package com.norrinor.gallery.api;

/**
 * Retrofit endpoints of the gallery screens.
 */
public interface GalleryAPI {
}
