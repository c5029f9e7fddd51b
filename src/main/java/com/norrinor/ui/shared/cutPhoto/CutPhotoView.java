package com.norrinor.ui.shared.cutPhoto;

import com.hannesdorfmann.mosby.mvp.MvpView;

/**
 * The crop screen: progress while the upload runs, then the new image path and the close.
 */
public interface CutPhotoView extends MvpView {
    void uploadImage();

    void showProgress();

    void hideProgress();

    void setPendingImagePath(String imagePath);
}
