package com.norrinor.ui.shared.cutPhoto;

/**
 * Supplies the crop screen's presenter, the same one on every call.
 */
public interface CutPhotoComponent {
    CutPhotoPresenter presenter();
}
