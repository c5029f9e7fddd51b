/*
 * Turns the Retrofit instance it is handed into the organization chooser's OrgChooserAPI.
 */
package com.norrinor.organizationchooser.di;

import com.norrinor.organizationchooser.network.OrgChooserAPI;

import retrofit2.Retrofit;

/**
 * Provides the organization chooser's Retrofit service.
 */
public class OrganizationChooserModule {

    public OrgChooserAPI providesOrgChooserApi(Retrofit retrofit) {
        // Each call makes a new service from the Retrofit it is given.
        return retrofit.create(OrgChooserAPI.class);
    }
}
