/*
 * Implements AppComponent on top of a CommonComponent that the Builder must receive before build.
 * ProManagerAPI is created lazily from the common Retrofit on first request and reused afterwards.
 * AppState is forwarded to the common component on every call.
 */
package com.norrinor.application;

import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.utils.AppState;
import com.norrinor.network.ProManagerAPI;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds the app graph on the common component: ProManagerAPI is made once by the common Retrofit,
 * and AppState is the common one.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<ProManagerAPI> proManagerApiProvider;

  private CommonComponent commonComponent;

  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    this.commonComponent = builder.commonComponent;
    // DoubleCheck wraps the lambda so Retrofit.create runs at most once and later get calls return
    // that same instance; the lambda reads commonComponent, which is assigned on the line above.
    this.proManagerApiProvider =
        DoubleCheck.provider(() -> commonComponent.getRetrofit().create(ProManagerAPI.class));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public ProManagerAPI getProManagerApi() {
    return proManagerApiProvider.get();
  }

  @Override
  public AppState getAppState() {
    return commonComponent.getAppState();
  }

  public static final class Builder {
    private CommonComponent commonComponent;

    private Builder() {}

    public AppComponent build() {
      if (commonComponent == null) {
        // build fails fast if commonComponent was never called, naming the missing component's
        // class in the message.
        throw new IllegalStateException(CommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
