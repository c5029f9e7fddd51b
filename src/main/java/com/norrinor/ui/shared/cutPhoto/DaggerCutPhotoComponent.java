/*
 * Holds an AppComponent that a Builder checks, and makes the crop screen's presenter from its
 * ProManagerAPI.
 */
package com.norrinor.ui.shared.cutPhoto;

import com.norrinor.application.AppComponent;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies CutPhotoPresenter to CutPhotoFragment. The presenter is made once per component, so
 * mosby's presenter and the one the fragment asks for again are the same.
 */
public final class DaggerCutPhotoComponent implements CutPhotoComponent {
  private Provider<CutPhotoPresenter> presenterProvider;

  private DaggerCutPhotoComponent(Builder builder) {
    // An assert, which runs only when assertions are enabled.
    assert builder != null;
    final AppComponent appComponent = builder.appComponent;
    // DoubleCheck creates the presenter on the first get and returns that same instance after,
    // even across threads.
    this.presenterProvider =
        DoubleCheck.provider(() -> new CutPhotoPresenter(Preconditions.checkNotNull(
            appComponent.getProManagerApi(), "Cannot return null from a non-@Nullable component method")));
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public CutPhotoPresenter presenter() {
    return presenterProvider.get();
  }

  public static final class Builder {
    private AppComponent appComponent;

    /**
     * Private, so instances come only from builder().
     */
    private Builder() {}

    public CutPhotoComponent build() {
      if (appComponent == null) {
        // setAppComponent must be called before build.
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCutPhotoComponent(this);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      // A null component is refused here, with a NullPointerException.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
