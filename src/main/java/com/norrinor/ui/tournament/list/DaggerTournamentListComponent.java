/*
 * Wires the tournament list screen. Providers pull the app state and the API client from a parent
 * AppComponent, both feed the view-model factory provider, and those providers go to the activity
 * and fragment injectors. initialize runs once from the constructor. It must set appStateProvider
 * before the activity injector, and both source providers before the view-model factory, because
 * each create call keeps the provider references it is handed. injectActivity and injectFragment
 * only delegate to their injector, so each injection asks the providers again.
 */
package com.norrinor.ui.tournament.list;

import android.arch.lifecycle.ViewModelProvider;

import com.norrinor.application.AppComponent;
import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTournamentListComponent implements TournamentListComponent {
  private Provider<ProManagerAPI> proManagerApiProvider;

  private Provider<AppState> appStateProvider;

  private Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private MembersInjector<TournamentListFragment> fragmentMembersInjector;

  private MembersInjector<TournamentListActivity> activityMembersInjector;

  private DaggerTournamentListComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() goes back to the parent component, so no AppState is cached here. A null from
    // getAppState() becomes a NullPointerException with the message below.
    this.appStateProvider =
        new Factory<AppState>() {
          // Read from the builder when the factory is created, so later changes to the builder do
          // not reach this component.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public AppState get() {
            return Preconditions.checkNotNull(
                appComponent.getAppState(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.activityMembersInjector = TournamentListActivity_MembersInjector.create(appStateProvider);

    this.proManagerApiProvider =
        new Factory<ProManagerAPI>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProManagerAPI get() {
            return Preconditions.checkNotNull(
                appComponent.getProManagerApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.viewModelFactoryProvider =
        TournamentListModule_ProvideTournamentListViewModelFactoryFactory.create(
            proManagerApiProvider, appStateProvider);

    this.fragmentMembersInjector =
        TournamentListFragment_MembersInjector.create(viewModelFactoryProvider);
  }

  @Override
  public void injectActivity(TournamentListActivity activity) {
    activityMembersInjector.injectMembers(activity);
  }

  @Override
  public void injectFragment(TournamentListFragment fragment) {
    fragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public TournamentListComponent build() {
      // Fails fast when appComponent(...) was never called, so initialize never reads a null
      // parent.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTournamentListComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, so the build() check only catches a call that never happened.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
