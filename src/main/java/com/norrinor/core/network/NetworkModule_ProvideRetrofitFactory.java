/*
 * Adapts NetworkModule.provideRetrofit to Dagger's Factory interface. It holds providers for Gson,
 * the OkHttp client and the common config, and asks each one only when get runs. The module then
 * builds Retrofit from those three values.
 */
package com.norrinor.core.network;

import com.norrinor.core.CommonConfig;
import com.google.gson.Gson;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Retrofit from NetworkModule. The component caches it, so the graph shares one instance.
 */
public final class NetworkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<CommonConfig> commonConfigProvider;

  /**
   * With assertions disabled these checks are skipped, and a null provider only fails when get
   * calls it.
   */
  public NetworkModule_ProvideRetrofitFactory(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CommonConfig> commonConfigProvider) {
    assert module != null;
    this.module = module;
    assert gsonProvider != null;
    this.gsonProvider = gsonProvider;
    assert okHttpClientProvider != null;
    this.okHttpClientProvider = okHttpClientProvider;
    assert commonConfigProvider != null;
    this.commonConfigProvider = commonConfigProvider;
  }

  @Override
  public Retrofit get() {
    // Gson, the client and the config are fetched in that order, matching provideRetrofit's
    // parameters. Any of them not cached by its provider is built again on each call. A null
    // Retrofit from the module makes checkNotNull throw.
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get(), commonConfigProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Retrofit> create(NetworkModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider, Provider<CommonConfig> commonConfigProvider) {
    return new NetworkModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider, commonConfigProvider);
  }
}
