/*
 * Builds the organization chooser's dependency graph on top of a CommonComponent and uses it to
 * fill fields in the search and detail view models and the search activity. Retrofit, AppState,
 * Context and NorrinorAPI are forwarded from the parent component, and each null answer is
 * rejected. OrgChooserAPI is made by the module from Retrofit and cached per component, and
 * Navigator is built by its factory from the Context provider. The Builder must be given the
 * parent with setComponent before build, and initialize wires all providers once, before any
 * inject method can run.
 */
package com.norrinor.organizationchooser.di;

import android.content.Context;

import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.di.Navigator;
import com.norrinor.core.di.Navigator_Factory;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;
import com.norrinor.organizationchooser.detail.OrganizationDetailViewModel;
import com.norrinor.organizationchooser.detail.OrganizationDetailViewModel_MembersInjector;
import com.norrinor.organizationchooser.network.OrgChooserAPI;
import com.norrinor.organizationchooser.search.OrganizationSearchActivity;
import com.norrinor.organizationchooser.search.OrganizationSearchActivity_MembersInjector;
import com.norrinor.organizationchooser.search.OrganizationSearchViewModel;
import com.norrinor.organizationchooser.search.OrganizationSearchViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class DaggerOrganizationChooserComponent implements OrganizationChooserComponent {
    private Provider<Retrofit> retrofitProvider;
    private Provider<OrgChooserAPI> orgChooserApiProvider;
    private Provider<AppState> appStateProvider;
    private Provider<Context> contextProvider;
    private Provider<Navigator> navigatorProvider;
    private MembersInjector<OrganizationSearchViewModel> searchViewModelInjector;
    private Provider<NorrinorAPI> norrinorApiProvider;
    private MembersInjector<OrganizationDetailViewModel> detailViewModelInjector;
    private MembersInjector<OrganizationSearchActivity> searchActivityInjector;

    /**
     * Only Builder.build reaches this constructor, after it has checked that the parent component
     * is set.
     */
    private DaggerOrganizationChooserComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final Builder builder) {
        this.retrofitProvider = new Factory<Retrofit>() {
            // The parent is captured when the provider is created, so calling setComponent on the
            // builder later does not change this component.
            private final CommonComponent component = builder.component;

            @Override
            public Retrofit get() {
                // The parent is asked on every get, with nothing cached; a null reply throws
                // NullPointerException with this message.
                return Preconditions.checkNotNull(
                        component.getRetrofit(), "Cannot return null from a non-@Nullable component method");
            }
        };

        // DoubleCheck makes the first get build the API and every later get on this component
        // return that same instance, so both view model injectors share it.
        this.orgChooserApiProvider =
                DoubleCheck.provider(
                        OrganizationChooserModule_ProvidesOrgChooserApiFactory.create(
                                builder.module, retrofitProvider));

        this.appStateProvider = new Factory<AppState>() {
            private final CommonComponent component = builder.component;

            @Override
            public AppState get() {
                return Preconditions.checkNotNull(
                        component.getAppState(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.contextProvider = new Factory<Context>() {
            private final CommonComponent component = builder.component;

            @Override
            public Context get() {
                return Preconditions.checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.navigatorProvider = Navigator_Factory.create(contextProvider);

        // The search view model gets three dependencies; unlike the detail view model it receives
        // no NorrinorAPI.
        this.searchViewModelInjector = OrganizationSearchViewModel_MembersInjector.create(
                orgChooserApiProvider, appStateProvider, navigatorProvider);

        this.norrinorApiProvider = new Factory<NorrinorAPI>() {
            private final CommonComponent component = builder.component;

            @Override
            public NorrinorAPI get() {
                return Preconditions.checkNotNull(component.getNorrinorApi(), "Cannot return null from a non-@Nullable component method");
            }
        };

        this.detailViewModelInjector = OrganizationDetailViewModel_MembersInjector.create(
                orgChooserApiProvider, norrinorApiProvider, navigatorProvider, appStateProvider);

        this.searchActivityInjector = OrganizationSearchActivity_MembersInjector.create(navigatorProvider);
    }

    @Override
    public void injectSearchViewModel(OrganizationSearchViewModel viewModel) {
        searchViewModelInjector.injectMembers(viewModel);
    }

    @Override
    public void injectDetailViewModel(OrganizationDetailViewModel viewModel) {
        detailViewModelInjector.injectMembers(viewModel);
    }

    @Override
    public void injectSearchActivity(OrganizationSearchActivity target) {
        searchActivityInjector.injectMembers(target);
    }

    public static final class Builder {
        private OrganizationChooserModule module;
        private CommonComponent component;

        private Builder() {
        }

        /**
         * The module field has no setter, so build always creates the module here.
         */
        public OrganizationChooserComponent build() {
            if (module == null) {
                this.module = new OrganizationChooserModule();
            }
            // Without a parent there is nothing to forward Retrofit, AppState, Context or
            // NorrinorAPI from, so build refuses to continue.
            if (component == null) {
                throw new IllegalStateException(CommonComponent.class.getCanonicalName() + " must be set");
            }
            return new DaggerOrganizationChooserComponent(this);
        }

        public Builder setComponent(CommonComponent component) {
            // A null argument throws at once, so a missing parent can only come from never calling
            // this method.
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
