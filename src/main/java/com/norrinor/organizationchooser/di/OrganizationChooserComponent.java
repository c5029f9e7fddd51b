/*
 * Declares where the organization chooser fills in its objects: the two view models and the search
 * activity, each through its own method.
 */
package com.norrinor.organizationchooser.di;

import com.norrinor.organizationchooser.detail.OrganizationDetailViewModel;
import com.norrinor.organizationchooser.search.OrganizationSearchActivity;
import com.norrinor.organizationchooser.search.OrganizationSearchViewModel;

/**
 * Injects the organization chooser's screens; built on the common component.
 */
public interface OrganizationChooserComponent {
    /**
     * Fills the given search view model's members from this component's providers.
     */
    void injectSearchViewModel(OrganizationSearchViewModel viewModel);

    /**
     * Does the same for the detail view model.
     */
    void injectDetailViewModel(OrganizationDetailViewModel viewModel);

    /**
     * Does the same for the search activity, which gets a Navigator.
     */
    void injectSearchActivity(OrganizationSearchActivity target);
}
