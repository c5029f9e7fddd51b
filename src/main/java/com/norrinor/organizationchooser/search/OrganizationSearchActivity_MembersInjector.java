/*
 * Sets the navigator field of OrganizationSearchActivity from a provider; the organization chooser
 * component holds one instance and calls it through injectSearchActivity.
 */
package com.norrinor.organizationchooser.search;

import com.norrinor.core.di.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationSearchActivity_MembersInjector implements MembersInjector<OrganizationSearchActivity> {
    private final Provider<Navigator> navigatorProvider;

    public OrganizationSearchActivity_MembersInjector(Provider<Navigator> navigatorProvider) {
        // This check runs only with JVM assertions enabled.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<OrganizationSearchActivity> create(
            Provider<Navigator> navigatorProvider) {
        return new OrganizationSearchActivity_MembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(OrganizationSearchActivity instance) {
        // A null target fails before the provider is asked for a Navigator.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
