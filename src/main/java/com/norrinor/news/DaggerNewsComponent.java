/*
 * Builds the news screen's view model from one outside dependency, the NorrinorAPI exposed by a
 * CommonComponent. A caller gets a Builder, passes the CommonComponent to setComponent, then calls
 * build. The new component wires an API provider into the view model factory once, at
 * construction. Each getViewModel call then pulls a view model through that chain.
 */
package com.norrinor.news;

import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.network.NorrinorAPI;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component for the news screen; the only outside dependency is the NorrinorAPI taken from a
 * CommonComponent.
 */
public final class DaggerNewsComponent implements NewsComponent {
    /**
     * Reads the API from the captured CommonComponent on every get(); it holds no cached instance.
     */
    private Provider<NorrinorAPI> norrinorApiProvider;
    /**
     * Unscoped, so it creates a new NewsViewModel on each get() instead of reusing one.
     */
    private Provider<NewsViewModel> viewModelProvider;

    private DaggerNewsComponent(Builder builder) {
        // Runs only when assertions are enabled; build already refuses a builder without a
        // component.
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Adapts component.getNorrinorApi() to a Provider. Every get() asks the component again and
        // rejects a null result with a NullPointerException.
        this.norrinorApiProvider = new Factory<NorrinorAPI>() {
            // Captured once here, so calling setComponent on the builder after build does not
            // change this component.
            private final CommonComponent component = builder.component;

            public NorrinorAPI getNorrinorApi() {
                return Preconditions.checkNotNull(this.component.getNorrinorApi(), "Cannot return null from a non-@Nullable component method");
            }

            @Override
            public NorrinorAPI get() {
                return getNorrinorApi();
            }
        };
        // The no-op injector means the view model gets its dependencies only through its
        // constructor.
        this.viewModelProvider = NewsViewModel_Factory.create(MembersInjectors.noOp(), this.norrinorApiProvider);
    }

    @Override
    public NewsViewModel getViewModel() {
        return this.viewModelProvider.get();
    }

    public static final class Builder {
        private CommonComponent component;

        private Builder() {
        }

        public NewsComponent build() {
            // setComponent must come first; its null check means this branch fails only when the
            // component was never set.
            if (this.component != null) {
                return new DaggerNewsComponent(this);
            }
            throw new IllegalStateException(CommonComponent.class.getCanonicalName() + " must be set");
        }

        public Builder setComponent(CommonComponent component) {
            this.component = Preconditions.checkNotNull(component);
            return this;
        }
    }
}
