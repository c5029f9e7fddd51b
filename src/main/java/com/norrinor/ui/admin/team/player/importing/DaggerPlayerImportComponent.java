/*
 * Builds the player-import screen's presenter on top of an AppComponent that the builder requires.
 * initialize wraps the parent's ProManagerAPI in a provider and hands it to
 * PlayerImportPresenter_Factory, so each getPresenter call builds a presenter through that
 * factory.
 */
package com.norrinor.ui.admin.team.player.importing;

import com.norrinor.application.AppComponent;
import com.norrinor.network.ProManagerAPI;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPlayerImportComponent implements PlayerImportComponent {
  private Provider<ProManagerAPI> apiProvider;

  private Provider<PlayerImportPresenter> presenterProvider;

  private DaggerPlayerImportComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.apiProvider =
        new Factory<ProManagerAPI>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ProManagerAPI get() {
            // Asks the parent component on every get and throws if it returns null, so the
            // presenter never receives a null API.
            return Preconditions.checkNotNull(
                appComponent.getProManagerApi(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.presenterProvider =
        PlayerImportPresenter_Factory.create(MembersInjectors.noOp(), apiProvider);
  }

  @Override
  public PlayerImportPresenter getPresenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public PlayerImportComponent build() {
      // build fails with IllegalStateException unless appComponent was called first; that setter
      // already rejects null.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerPlayerImportComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
