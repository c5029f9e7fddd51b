/*
 * Returns the RxBus from CommonModule.getRxBus, throwing a NullPointerException if it is null; one
 * bus per component comes from the component's DoubleCheck wrapper.
 */
package com.norrinor.core.di;

import com.norrinor.core.bus.RxBus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideRxBus$core_lib_releaseFactory implements Factory<RxBus> {
  private final CommonModule module;

  public CommonModule_ProvideRxBus$core_lib_releaseFactory(CommonModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public RxBus get() {
    return Preconditions.checkNotNull(
        module.getRxBus(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxBus> create(CommonModule module) {
    return new CommonModule_ProvideRxBus$core_lib_releaseFactory(module);
  }
}
