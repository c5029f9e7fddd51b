/*
 * Supplies OrgChooserAPI by passing the Retrofit from its provider to the module's
 * providesOrgChooserApi on each get and rejecting a null result. The organization chooser
 * component wraps it in DoubleCheck, so there it runs once per component.
 */
package com.norrinor.organizationchooser.di;

import com.norrinor.organizationchooser.network.OrgChooserAPI;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrganizationChooserModule_ProvidesOrgChooserApiFactory implements Factory<OrgChooserAPI> {
    private final OrganizationChooserModule module;
    private final Provider<Retrofit> retrofitProvider;

    public OrganizationChooserModule_ProvidesOrgChooserApiFactory(
            OrganizationChooserModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public OrgChooserAPI get() {
        // Each call fetches Retrofit again and invokes the module again; caching is left to the
        // DoubleCheck wrapper.
        return Preconditions.checkNotNull(
                module.providesOrgChooserApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OrgChooserAPI> create(
            OrganizationChooserModule module, Provider<Retrofit> retrofitProvider) {
        return new OrganizationChooserModule_ProvidesOrgChooserApiFactory(module, retrofitProvider);
    }
}
