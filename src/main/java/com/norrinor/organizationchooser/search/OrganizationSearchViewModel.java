package com.norrinor.organizationchooser.search;

import android.arch.lifecycle.ViewModel;

import com.norrinor.core.di.Navigator;
import com.norrinor.core.utils.AppState;
import com.norrinor.organizationchooser.network.OrgChooserAPI;

/**
 * View model of the organization search; the organization chooser component injects it.
 */
public class OrganizationSearchViewModel extends ViewModel {
    OrgChooserAPI orgChooserApi;
    AppState appState;
    Navigator navigator;
}
