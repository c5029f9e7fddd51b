package com.norrinor.organizationchooser.detail;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.di.Navigator;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;
import com.norrinor.organizationchooser.network.OrgChooserAPI;

/**
 * View model of an organization's detail; the organization chooser component injects it.
 */
public class OrganizationDetailViewModel extends ViewModel {
    OrgChooserAPI orgChooserApi;
    NorrinorAPI norrinorApi;
    Navigator navigator;
    AppState appState;
}
