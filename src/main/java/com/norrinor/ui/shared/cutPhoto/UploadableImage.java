package com.norrinor.ui.shared.cutPhoto;

/**
 * Receives the new image path once CutPhotoFragment has uploaded the picture.
 */
public interface UploadableImage {
    void onImageUploaded(String imagePath);
}
