/*
 * Fills the four dependency fields of OrganizationDetailViewModel from providers captured at
 * construction. The organization chooser component builds one instance through create and calls
 * injectMembers each time a detail view model is injected. Each injection calls get on every
 * provider again, so whether fields share instances depends on the provider: in that component the
 * OrgChooserAPI provider caches its value, while the parent-component providers ask the parent on
 * every call.
 */
package com.norrinor.organizationchooser.detail;

import com.norrinor.core.di.Navigator;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;
import com.norrinor.organizationchooser.network.OrgChooserAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrganizationDetailViewModel_MembersInjector implements MembersInjector<OrganizationDetailViewModel> {
    private final Provider<OrgChooserAPI> orgChooserApiProvider;
    private final Provider<NorrinorAPI> norrinorApiProvider;
    private final Provider<Navigator> navigatorProvider;
    private final Provider<AppState> appStateProvider;

    public OrganizationDetailViewModel_MembersInjector(Provider<OrgChooserAPI> orgChooserApiProvider,
                                                       Provider<NorrinorAPI> norrinorApiProvider,
                                                       Provider<Navigator> navigatorProvider,
                                                       Provider<AppState> appStateProvider) {
        // These checks run only when JVM assertions are enabled; otherwise a null provider is
        // noticed only when injectMembers calls get on it.
        assert orgChooserApiProvider != null;
        this.orgChooserApiProvider = orgChooserApiProvider;
        assert norrinorApiProvider != null;
        this.norrinorApiProvider = norrinorApiProvider;
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert appStateProvider != null;
        this.appStateProvider = appStateProvider;
    }

    public static MembersInjector<OrganizationDetailViewModel> create(Provider<OrgChooserAPI> orgChooserApiProvider,
                                                                      Provider<NorrinorAPI> norrinorApiProvider,
                                                                      Provider<Navigator> navigatorProvider,
                                                                      Provider<AppState> appStateProvider) {
        return new OrganizationDetailViewModel_MembersInjector(orgChooserApiProvider,
                norrinorApiProvider, navigatorProvider, appStateProvider);
    }

    @Override
    public void injectMembers(OrganizationDetailViewModel instance) {
        // A null target fails fast here, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in this order, so if a later provider throws, the earlier fields are
        // already set and the rest keep their previous values.
        instance.orgChooserApi = orgChooserApiProvider.get();
        instance.norrinorApi = norrinorApiProvider.get();
        instance.navigator = navigatorProvider.get();
        instance.appState = appStateProvider.get();
    }
}
