/*
 * Supplies the CommonConfig from a CommonConfigModule on each get call, throwing a
 * NullPointerException with the message below when the module returns null.
 */
package com.norrinor.core.di;

import com.norrinor.core.CommonConfig;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonConfigModule_ProvideCommonConfigFactory implements Factory<CommonConfig> {
  private final CommonConfigModule module;

  public CommonConfigModule_ProvideCommonConfigFactory(CommonConfigModule module) {
    // Checked only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public CommonConfig get() {
    return Preconditions.checkNotNull(
        module.provideCommonConfig(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CommonConfig> create(CommonConfigModule module) {
    return new CommonConfigModule_ProvideCommonConfigFactory(module);
  }
}
