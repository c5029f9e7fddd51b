/*
 * Wires the gallery view models to their dependencies. The builder takes a CommonComponent,
 * initialize turns its getters into providers and chains them into the GalleryAPI and Navigator
 * providers, and three members injectors combine those for the list, detail and photo pager view
 * models. Each inject method only delegates to its injector, so the view model must already exist
 * when passed in. All providers are built once, when build runs, and are shared by every later
 * inject call.
 */
package com.norrinor.gallery.di;

import android.content.Context;

import com.norrinor.core.di.CommonComponent;
import com.norrinor.core.di.Navigator;
import com.norrinor.core.di.Navigator_Factory;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.gallery.api.GalleryAPI;
import com.norrinor.gallery.detail.GalleryDetailViewModel;
import com.norrinor.gallery.detail.GalleryDetailViewModel_MembersInjector;
import com.norrinor.gallery.list.GalleryListViewModel;
import com.norrinor.gallery.list.GalleryListViewModel_MembersInjector;
import com.norrinor.gallery.photo.PhotoPagerViewModel;
import com.norrinor.gallery.photo.PhotoPagerViewModel_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Gallery component that depends on a CommonComponent for Retrofit, Context and NorrinorAPI. Every
 * other binding here is derived from those three.
 */
public final class DaggerGalleryComponent implements GalleryComponent {
  private Provider<Retrofit> retrofitProvider;

  private Provider<GalleryAPI> provideGalleryAPIProvider;

  private Provider<Context> getContextProvider;

  private Provider<Navigator> navigatorProvider;

  private MembersInjector<GalleryListViewModel> galleryListViewModelMembersInjector;

  private Provider<NorrinorAPI> getNorrinorAPIProvider;

  private MembersInjector<GalleryDetailViewModel> galleryDetailViewModelMembersInjector;

  private MembersInjector<PhotoPagerViewModel> photoPagerViewModelMembersInjector;

  private DaggerGalleryComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each provider is passed by value into the factories created after it, so a
   * provider used before its field is assigned would be handed over as null and trip that
   * factory's assert or its first get.
   */
  private void initialize(final Builder builder) {

    this.retrofitProvider = new Factory<Retrofit>() {
      // builder.commonComponent is read once, at initialization, so setting another
      // CommonComponent on the same builder later does not reach this component; each get calls
      // the CommonComponent again and turns a null result into a NullPointerException.
      private final CommonComponent commonComponent = builder.commonComponent;

      @Override
      public Retrofit get() {
        return Preconditions.checkNotNull(
            commonComponent.getRetrofit(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // Nothing is cached here: every GalleryAPI request fetches Retrofit again and calls the
    // module's provide method again.
    this.provideGalleryAPIProvider =
        GalleryModule_ProvideGalleryAPIFactory.create(builder.galleryModule, retrofitProvider);

    this.getContextProvider = new Factory<Context>() {
      private final CommonComponent commonComponent = builder.commonComponent;

      @Override
      public Context get() {
        return Preconditions.checkNotNull(
            commonComponent.getContext(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // The list and detail injectors share this one Navigator provider.
    this.navigatorProvider = Navigator_Factory.create(getContextProvider);

    this.galleryListViewModelMembersInjector =
        GalleryListViewModel_MembersInjector.create(provideGalleryAPIProvider, navigatorProvider);

    this.getNorrinorAPIProvider = new Factory<NorrinorAPI>() {
      private final CommonComponent commonComponent = builder.commonComponent;

      @Override
      public NorrinorAPI get() {
        return Preconditions.checkNotNull(
            commonComponent.getNorrinorApi(), "Cannot return null from a non-@Nullable component method");
      }
    };

    this.galleryDetailViewModelMembersInjector =
        GalleryDetailViewModel_MembersInjector.create(
            getNorrinorAPIProvider, provideGalleryAPIProvider, navigatorProvider);

    // The photo pager receives GalleryAPI alone, with no Navigator or NorrinorAPI.
    this.photoPagerViewModelMembersInjector =
        PhotoPagerViewModel_MembersInjector.create(provideGalleryAPIProvider);
  }

  @Override
  public void inject(GalleryListViewModel instance) {
    galleryListViewModelMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(GalleryDetailViewModel instance) {
    galleryDetailViewModelMembersInjector.injectMembers(instance);
  }

  @Override
  public void inject(PhotoPagerViewModel instance) {
    photoPagerViewModelMembersInjector.injectMembers(instance);
  }

  public static final class Builder {
    private GalleryModule galleryModule;

    private CommonComponent commonComponent;

    private Builder() {
    }

    /**
     * An unset module is replaced with a default GalleryModule, while a missing CommonComponent is
     * an error, since every binding in the graph comes from it.
     */
    public GalleryComponent build() {
      if (galleryModule == null) {
        this.galleryModule = new GalleryModule();
      }
      if (commonComponent == null) {
        throw new IllegalStateException(CommonComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGalleryComponent(this);
    }

    /**
     * A null argument fails here at once with a NullPointerException rather than later at build.
     */
    public Builder commonComponent(CommonComponent commonComponent) {
      this.commonComponent = Preconditions.checkNotNull(commonComponent);
      return this;
    }
  }
}
