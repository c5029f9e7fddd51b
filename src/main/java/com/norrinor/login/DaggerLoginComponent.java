/*
 * Builds LoginViewModel instances for callers holding a CommonComponent. initialize wraps the
 * component's NorrinorAPI and AppState getters as providers and hands them to
 * LoginViewModel_Factory with a members injector that does nothing, so every dependency arrives
 * through the constructor. Each getLoginViewModel call asks that factory again, and it constructs
 * a new view model every time.
 */
package com.norrinor.login;

import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.utils.AppState;

import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Exposes a LoginViewModel built from the NorrinorAPI and AppState of a CommonComponent.
 */
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<NorrinorAPI> getNorrinorAPIProvider;

  private Provider<AppState> getAppStateProvider;

  private Provider<LoginViewModel> loginViewModelProvider;

  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.getNorrinorAPIProvider = new Factory<NorrinorAPI>() {
      // The CommonComponent is captured from the builder here, so a later change to the builder
      // does not reach this component; each get turns a null from the component into a
      // NullPointerException.
      private final CommonComponent commonComponent = builder.commonComponent;

      @Override
      public NorrinorAPI get() {
        return Preconditions.checkNotNull(
            commonComponent.getNorrinorApi(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.getAppStateProvider = new Factory<AppState>() {
      private final CommonComponent commonComponent = builder.commonComponent;

      @Override
      public AppState get() {
        return Preconditions.checkNotNull(
            commonComponent.getAppState(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.loginViewModelProvider =
        LoginViewModel_Factory.create(
            MembersInjectors.noOp(), getNorrinorAPIProvider, getAppStateProvider);
  }

  @Override
  public LoginViewModel getLoginViewModel() {
    return loginViewModelProvider.get();
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private Builder() {
    }

    /**
     * No module needs a default here: the CommonComponent is the only required input, and its
     * absence is an IllegalStateException.
     */
    public LoginComponent build() {
      if (commonComponent == null) {
        throw new IllegalStateException(CommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginComponent(this);
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
