/*
 * Adapts NetworkModule.provideOkHttpClient to Dagger's Factory interface. It holds one provider
 * for each of the module method's four inputs. Each get call asks all four providers and passes
 * what they return to the module in parameter order.
 */
package com.norrinor.core.network;

import android.content.Context;

import com.norrinor.core.CommonConfig;
import com.norrinor.core.utils.AppState;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies OkHttpClient from NetworkModule. The component caches it, so the graph shares one instance.
 */
public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<AppState> appStateProvider;

  private final Provider<CommonConfig> commonConfigProvider;

  private final Provider<Context> contextProvider;

  /**
   * The asserts only run when assertions are enabled; without them, a null provider surfaces as a
   * NullPointerException on the first get instead.
   */
  public NetworkModule_ProvideOkHttpClientFactory(NetworkModule module, Provider<Cache> cacheProvider, Provider<AppState> appStateProvider, Provider<CommonConfig> commonConfigProvider, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert cacheProvider != null;
    this.cacheProvider = cacheProvider;
    assert appStateProvider != null;
    this.appStateProvider = appStateProvider;
    assert commonConfigProvider != null;
    this.commonConfigProvider = commonConfigProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are asked in the order cache, app state, config, context, matching
    // provideOkHttpClient's parameters. Each request for a client therefore also asks for all four
    // inputs. A provider that builds its value on demand creates it at this point.
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(
            cacheProvider.get(), appStateProvider.get(), commonConfigProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create forwards to the constructor with the providers in the same order.
   */
  public static Factory<OkHttpClient> create(NetworkModule module, Provider<Cache> cacheProvider, Provider<AppState> appStateProvider, Provider<CommonConfig> commonConfigProvider, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(module, cacheProvider, appStateProvider, commonConfigProvider, contextProvider);
  }
}
