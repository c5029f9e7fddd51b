/*
 * Adapts NetworkModule.provideOkHttpCache to Dagger's Factory interface. Each get call fetches the
 * Context and passes it to the module.
 */
package com.norrinor.core.network;

import android.content.Context;

import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies Cache from NetworkModule. The component caches it, so the graph shares one instance.
 */
public final class NetworkModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public NetworkModule_ProvideOkHttpCacheFactory(NetworkModule module, Provider<Context> contextProvider) {
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    // Each call builds a new Cache object on the same http directory, with a 10 MiB limit; a null
    // result makes checkNotNull throw a NullPointerException.
    return Preconditions.checkNotNull(
        module.provideOkHttpCache(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cache> create(NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideOkHttpCacheFactory(module, contextProvider);
  }
}
