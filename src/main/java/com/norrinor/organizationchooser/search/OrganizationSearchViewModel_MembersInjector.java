/*
 * Fills the OrgChooserAPI, AppState and Navigator fields of OrganizationSearchViewModel from
 * providers captured at construction. The organization chooser component builds one instance
 * through create and calls injectMembers from injectSearchViewModel. Every call reads each
 * provider again, so a view model injected twice gets fresh values from any provider that does not
 * cache.
 */
package com.norrinor.organizationchooser.search;

import com.norrinor.core.di.Navigator;
import com.norrinor.core.utils.AppState;
import com.norrinor.organizationchooser.network.OrgChooserAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationSearchViewModel_MembersInjector
        implements MembersInjector<OrganizationSearchViewModel> {
    private final Provider<OrgChooserAPI> orgChooserApiProvider;
    private final Provider<AppState> appStateProvider;
    private final Provider<Navigator> navigatorProvider;

    public OrganizationSearchViewModel_MembersInjector(Provider<OrgChooserAPI> orgChooserApiProvider,
                                                       Provider<AppState> appStateProvider,
                                                       Provider<Navigator> navigatorProvider) {
        // These checks take effect only when JVM assertions are enabled.
        assert orgChooserApiProvider != null;
        this.orgChooserApiProvider = orgChooserApiProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<OrganizationSearchViewModel> create(
            Provider<OrgChooserAPI> orgChooserApiProvider,
            Provider<AppState> appStateProvider,
            Provider<Navigator> navigatorProvider) {
        return new OrganizationSearchViewModel_MembersInjector(
                orgChooserApiProvider, appStateProvider, navigatorProvider);
    }

    @Override
    public void injectMembers(OrganizationSearchViewModel instance) {
        // Throwing here keeps a null target from getting partly filled.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If a later provider throws, the fields set before it stay assigned.
        instance.orgChooserApi = orgChooserApiProvider.get();
        instance.appState = appStateProvider.get();
        instance.navigator = navigatorProvider.get();
    }
}
