/*
 * Returns the module's application context on each get call, throwing a NullPointerException when
 * getApplicationContext yields null.
 */
package com.norrinor.core.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideApplicationContext$core_lib_releaseFactory implements Factory<Context> {
  private final CommonModule module;

  public CommonModule_ProvideApplicationContext$core_lib_releaseFactory(CommonModule module) {
    // Checked only with assertions enabled; otherwise a null module fails on the first get.
    assert module != null;
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNull(
        module.getApplicationContext(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Context> create(CommonModule module) {
    return new CommonModule_ProvideApplicationContext$core_lib_releaseFactory(module);
  }
}
