/*
 * Builds the search feature's dependency graph on top of an AppComponent and uses it to fill
 * fields of SearchFragment and SearchPageFragment. A Builder must be given the AppComponent before
 * build(). The constructor then wires every provider once in initialize. Each AppComponent-backed
 * provider asks the AppComponent again on every get() and rejects null. The AppState provider is
 * shared by the SearchFragment injector and by the view-model factory provider, so the values
 * handed out by each inject call are fetched at that moment.
 */
package com.norrinor.ui.search;

import android.arch.lifecycle.ViewModelProvider;

import com.norrinor.application.AppComponent;
import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;
import com.norrinor.ui.search.page.SearchPageFragment;
import com.norrinor.ui.search.page.SearchPageFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchComponent implements SearchComponent {
  /**
   * Set once in initialize and shared by searchFragmentMembersInjector and
   * searchPageViewModelFactoryProvider.
   */
  private Provider<AppState> appStateProvider;

  private MembersInjector<SearchFragment> searchFragmentMembersInjector;

  private Provider<ProManagerAPI> proManagerApiProvider;

  private Provider<ViewModelProvider.Factory> searchPageViewModelFactoryProvider;

  private MembersInjector<SearchPageFragment> searchPageFragmentMembersInjector;

  private DaggerSearchComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Nothing is cached: each get() calls getAppState() again, and a null return becomes a
    // NullPointerException with the message below.
    this.appStateProvider =
        new Factory<AppState>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppState get() {
            return Preconditions.checkNotNull(
                appComponent.getAppState(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must follow the assignment of appStateProvider, because the injector keeps the provider
    // reference passed here and would otherwise hold null.
    this.searchFragmentMembersInjector = SearchFragment_MembersInjector.create(appStateProvider);

    this.proManagerApiProvider =
        new Factory<ProManagerAPI>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProManagerAPI get() {
            return Preconditions.checkNotNull(
                appComponent.getProManagerApi(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Combines the API and AppState providers; because this provider does not cache, every get()
    // asks SearchFragmentModule for a new factory.
    this.searchPageViewModelFactoryProvider =
        SearchFragmentModule_ProvideSearchPageFragmentViewModelFactoryFactory.create(
            proManagerApiProvider, appStateProvider);

    this.searchPageFragmentMembersInjector =
        SearchPageFragment_MembersInjector.create(searchPageViewModelFactoryProvider);
  }

  @Override
  public void inject(SearchFragment fragment) {
    searchFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(SearchPageFragment fragment) {
    searchPageFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public SearchComponent build() {
      // setAppComponent rejects null, so a null field here only means the setter was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
