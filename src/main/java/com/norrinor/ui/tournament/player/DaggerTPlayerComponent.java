/*
 * Builds the player screen's presenter. A provider reads the API client from the parent
 * AppComponent, and TPlayerPresenter_Factory uses it with a no-op members injector to construct
 * presenters. getPresenter calls the factory each time, so each call returns a new
 * TPlayerPresenter rather than a shared one. build() refuses to run without an AppComponent.
 */
package com.norrinor.ui.tournament.player;

import com.norrinor.application.AppComponent;
import com.norrinor.network.ProManagerAPI;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTPlayerComponent implements TPlayerComponent {
  private Provider<ProManagerAPI> proManagerApiProvider;

  private Provider<TPlayerPresenter> presenterProvider;

  private DaggerTPlayerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.proManagerApiProvider =
        new Factory<ProManagerAPI>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProManagerAPI get() {
            return Preconditions.checkNotNull(
                appComponent.getProManagerApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The no-op injector means the presenter gets its API only through the constructor; no fields
    // are set after construction.
    this.presenterProvider =
        TPlayerPresenter_Factory.create(MembersInjectors.<TPlayerPresenter>noOp(), proManagerApiProvider);
  }

  @Override
  public TPlayerPresenter getPresenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public TPlayerComponent build() {
      // Fails fast so initialize never wraps a null parent in the API provider.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerTPlayerComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
