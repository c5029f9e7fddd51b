/*
 * Builds a new Navigator from the provided context on every get call, with no caching, so each
 * injection gets a separate instance.
 */
package com.norrinor.core.di;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Navigator_Factory implements Factory<Navigator> {
  private final Provider<Context> contextProvider;

  public Navigator_Factory(Provider<Context> contextProvider) {
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public Navigator get() {
    return new Navigator(contextProvider.get());
  }

  public static Factory<Navigator> create(Provider<Context> contextProvider) {
    return new Navigator_Factory(contextProvider);
  }
}
