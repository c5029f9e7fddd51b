/*
 * Creates NewsViewModel instances for the news component. Each get() pulls a NorrinorAPI from the
 * provider, passes it to the constructor, then runs the members injector on the new object. The
 * component passes a no-op injector, so construction does all the wiring.
 */
package com.norrinor.news;

import com.norrinor.core.network.NorrinorAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NewsViewModel_Factory implements Factory<NewsViewModel> {
    private final Provider<NorrinorAPI> apiProvider;
    private final MembersInjector<NewsViewModel> membersInjector;

    public NewsViewModel_Factory(MembersInjector<NewsViewModel> membersInjector, Provider<NorrinorAPI> apiProvider) {
        // Both asserts run only when assertions are enabled; otherwise a null only fails later,
        // inside get().
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
    }

    @Override
    public NewsViewModel get() {
        // Nothing is cached, so each call asks the provider again and returns a distinct
        // NewsViewModel.
        return MembersInjectors.injectMembers(this.membersInjector, new NewsViewModel(this.apiProvider.get()));
    }

    public static Factory<NewsViewModel> create(MembersInjector<NewsViewModel> membersInjector, Provider<NorrinorAPI> apiProvider) {
        return new NewsViewModel_Factory(membersInjector, apiProvider);
    }
}
