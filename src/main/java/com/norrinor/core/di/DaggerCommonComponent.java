/*
 * Wires shared objects (application context, configuration, analytics, app state, the HTTP and
 * Retrofit stack, the API, Firestore and the event bus) into a CommonComponent built from three
 * modules. The Builder collects the modules, initialize creates one provider per dependency, each
 * after the providers it takes, and the inject methods and getters then read from those providers.
 * Every provider except the Navigator one is wrapped in DoubleCheck, so its value is built on
 * first request and shared for the component's lifetime, while each SocialBarUtils injection gets
 * a fresh Navigator.
 */
package com.norrinor.core.di;

import android.content.Context;

import com.norrinor.core.CommonConfig;
import com.norrinor.core.bus.RxBus;
import com.norrinor.core.network.NorrinorAPI;
import com.norrinor.core.network.NetworkModule;
import com.norrinor.core.network.NetworkModule_ProvideNorrinorApiFactory;
import com.norrinor.core.network.NetworkModule_ProvideGsonFactory;
import com.norrinor.core.network.NetworkModule_ProvideOkHttpCacheFactory;
import com.norrinor.core.network.NetworkModule_ProvideOkHttpClientFactory;
import com.norrinor.core.network.NetworkModule_ProvideRetrofitFactory;
import com.norrinor.core.services.UploadImageService;
import com.norrinor.core.services.UploadImageService_MembersInjector;
import com.norrinor.core.ui.document.DocumentViewModel;
import com.norrinor.core.ui.document.DocumentViewModel_MembersInjector;
import com.norrinor.core.utils.AppState;
import com.norrinor.core.utils.FirebaseAnalyticsHelper;
import com.norrinor.core.utils.ReactionsHelper;
import com.norrinor.core.utils.ReactionsHelper_MembersInjector;
import com.norrinor.core.utils.socialbar.SocialBarUtils;
import com.norrinor.core.utils.socialbar.SocialBarUtils_MembersInjector;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerCommonComponent implements CommonComponent {
  private Provider<Context> applicationContextProvider;
  private Provider<CommonConfig> commonConfigProvider;
  private MembersInjector<ReactionsHelper> reactionsHelperMembersInjector;
  private Provider<FirebaseAnalytics> firebaseAnalyticsProvider;
  private Provider<FirebaseAnalyticsHelper> firebaseAnalyticsHelperProvider;
  private Provider<AppState> appStateProvider;
  private Provider<Navigator> navigatorProvider;
  private MembersInjector<SocialBarUtils> socialBarUtilsMembersInjector;
  private Provider<Gson> gsonProvider;
  private Provider<Cache> okHttpCacheProvider;
  private Provider<OkHttpClient> okHttpClientProvider;
  private Provider<Retrofit> retrofitProvider;
  private Provider<NorrinorAPI> norrinorApiProvider;
  private MembersInjector<UploadImageService> uploadImageServiceMembersInjector;
  private MembersInjector<DocumentViewModel> documentViewModelMembersInjector;
  private Provider<FirebaseFirestore> firestoreDatabaseProvider;
  private Provider<RxBus> rxBusProvider;

  /**
   * Reached only through Builder.build, which has already checked the required modules; the assert
   * runs only with assertions enabled.
   */
  private DaggerCommonComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationContextProvider =
        DoubleCheck.provider(
            CommonModule_ProvideApplicationContext$core_lib_releaseFactory.create(
                builder.commonModule));
    this.commonConfigProvider =
        DoubleCheck.provider(CommonConfigModule_ProvideCommonConfigFactory.create(builder.commonConfigModule));
    // Injectors are rebuilt for no one; each injectReactionsHelper call fills the target from the
    // shared context and config providers.
    this.reactionsHelperMembersInjector =
        ReactionsHelper_MembersInjector.create(applicationContextProvider, commonConfigProvider);
    this.firebaseAnalyticsProvider =
        DoubleCheck.provider(
            CommonModule_ProvideFirebaseAnalytics$core_lib_releaseFactory.create(
                builder.commonModule));
    this.firebaseAnalyticsHelperProvider =
        DoubleCheck.provider(
            CommonModule_ProvideFirebaseAnalyticsHelper$core_lib_releaseFactory.create(
                builder.commonModule, firebaseAnalyticsProvider));
    this.appStateProvider =
        DoubleCheck.provider(
            CommonModule_ProvideAppState$core_lib_releaseFactory.create(
                builder.commonModule,
                firebaseAnalyticsHelperProvider,
                commonConfigProvider));
    // Not cached, so every SocialBarUtils injection receives a new Navigator around the single
    // application context.
    this.navigatorProvider = Navigator_Factory.create(applicationContextProvider);
    this.socialBarUtilsMembersInjector =
        SocialBarUtils_MembersInjector.create(appStateProvider, navigatorProvider);
    this.gsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));
    // The HTTP cache takes the application context, so it comes after applicationContextProvider.
    this.okHttpCacheProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpCacheFactory.create(
                builder.networkModule, applicationContextProvider));
    // The client also takes app state and config, which is why the analytics, helper and app state
    // providers are set up before this network chain.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideOkHttpClientFactory.create(
                builder.networkModule,
                okHttpCacheProvider,
                appStateProvider,
                commonConfigProvider,
                applicationContextProvider));
    // Retrofit and the API share the cached client, so every injected NorrinorAPI is the same
    // instance.
    this.retrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(
                builder.networkModule, gsonProvider, okHttpClientProvider, commonConfigProvider));
    this.norrinorApiProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideNorrinorApiFactory.create(builder.networkModule, retrofitProvider));
    // Whichever injection or getNorrinorApi call first reads norrinorApiProvider fixes the API
    // instance every later caller receives.
    this.uploadImageServiceMembersInjector =
        UploadImageService_MembersInjector.create(norrinorApiProvider);
    this.documentViewModelMembersInjector =
        DocumentViewModel_MembersInjector.create(norrinorApiProvider);
    // Firestore and the bus have no dependents in this component, so their place at the end of
    // initialize carries no ordering constraint.
    this.firestoreDatabaseProvider =
        DoubleCheck.provider(CommonModule_ProvideFirestoreDatabase$core_lib_releaseFactory.create(builder.commonModule));
    this.rxBusProvider =
        DoubleCheck.provider(CommonModule_ProvideRxBus$core_lib_releaseFactory.create(builder.commonModule));
  }

  @Override
  public void injectReactionsHelper(ReactionsHelper reactionsHelper) {
    reactionsHelperMembersInjector.injectMembers(reactionsHelper);
  }

  @Override
  public void injectSocialBarUtils(SocialBarUtils socialBarUtils) {
    socialBarUtilsMembersInjector.injectMembers(socialBarUtils);
  }

  @Override
  public void injectUploadImageService(UploadImageService service) {
    uploadImageServiceMembersInjector.injectMembers(service);
  }

  @Override
  public void injectDocumentViewModel(DocumentViewModel documentViewModel) {
    documentViewModelMembersInjector.injectMembers(documentViewModel);
  }

  /**
   * Getters read the cached providers, so repeated calls return one instance per component, built
   * on first request.
   */
  @Override
  public FirebaseAnalyticsHelper getFirebaseAnalyticsHelper() {
    return firebaseAnalyticsHelperProvider.get();
  }

  @Override
  public NorrinorAPI getNorrinorApi() {
    return norrinorApiProvider.get();
  }

  @Override
  public AppState getAppState() {
    return appStateProvider.get();
  }

  @Override
  public Context getContext() {
    return applicationContextProvider.get();
  }

  @Override
  public FirebaseAnalytics getFirebaseAnalytics() {
    return firebaseAnalyticsProvider.get();
  }

  @Override
  public CommonConfig getCommonConfig() {
    return commonConfigProvider.get();
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public Retrofit getRetrofit() {
    return retrofitProvider.get();
  }

  public static final class Builder {
    private CommonModule commonModule;
    private NetworkModule networkModule;
    private CommonConfigModule commonConfigModule;

    private Builder() {}

    /**
     * commonModule and commonConfigModule must be set, or build throws IllegalStateException
     * naming the missing one; networkModule falls back to a new NetworkModule that stays stored,
     * so a second build on the same Builder reuses it. Each build returns a new component with its
     * own cached instances.
     */
    public CommonComponent build() {
      if (commonModule == null) {
        throw new IllegalStateException(CommonModule.class.getCanonicalName() + " must be set");
      }
      if (commonConfigModule == null) {
        throw new IllegalStateException(
            CommonConfigModule.class.getCanonicalName() + " must be set");
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      return new DaggerCommonComponent(this);
    }

    public Builder setCommonModule(CommonModule commonModule) {
      // Setters reject null immediately, so build only reports a module that was never set.
      this.commonModule = Preconditions.checkNotNull(commonModule);
      return this;
    }

    public Builder setNetworkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    public Builder setCommonConfigModule(CommonConfigModule commonConfigModule) {
      this.commonConfigModule = Preconditions.checkNotNull(commonConfigModule);
      return this;
    }
  }
}
