/*
 * Provides the FirebaseFirestore returned by CommonModule.getFirestore, rejecting null with a
 * NullPointerException; the component's DoubleCheck wrapper makes the module be asked once per
 * component.
 */
package com.norrinor.core.di;

import com.google.firebase.firestore.FirebaseFirestore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommonModule_ProvideFirestoreDatabase$core_lib_releaseFactory implements Factory<FirebaseFirestore> {
  private final CommonModule module;

  public CommonModule_ProvideFirestoreDatabase$core_lib_releaseFactory(CommonModule module) {
    // Active only when assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public FirebaseFirestore get() {
    return Preconditions.checkNotNull(
        module.getFirestore(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FirebaseFirestore> create(CommonModule module) {
    return new CommonModule_ProvideFirestoreDatabase$core_lib_releaseFactory(module);
  }
}
