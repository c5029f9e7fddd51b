package com.norrinor.core.ui.document;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.network.NorrinorAPI;

/**
 * View model of the document screens; the common component injects its API.
 */
public class DocumentViewModel extends ViewModel {
    NorrinorAPI norrinorAPI;
}
