/*
 * Adapts NetworkModule.provideNorrinorApi to Dagger's Factory interface. Each get call fetches
 * Retrofit from its provider and passes it to the module.
 */
package com.norrinor.core.network;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies NorrinorAPI from NetworkModule. The component caches it, so the graph shares one instance.
 */
public final class NetworkModule_ProvideNorrinorApiFactory implements Factory<NorrinorAPI> {
  private final NetworkModule module;

  /**
   * Retrofit is held as a provider, so it is requested only when get runs, not when the factory is
   * built.
   */
  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideNorrinorApiFactory(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NorrinorAPI get() {
    // A null result from the module makes checkNotNull throw a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(
        module.provideNorrinorApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NorrinorAPI> create(NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideNorrinorApiFactory(module, retrofitProvider);
  }
}
