/*
 * Supplies a Boolean flag from GlobalConfigModule.provideProductFlavors, asking the module on each
 * get call.
 */
package com.melsavan.frame.di.module;


import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GlobalConfigModule_ProvideProductFlavorsFactory implements Factory<Boolean> {
  private final GlobalConfigModule module;

  public GlobalConfigModule_ProvideProductFlavorsFactory(GlobalConfigModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    // A null Boolean is rejected with NullPointerException, so injection sites always receive true
    // or false.
    return Preconditions.checkNotNull(module.provideProductFlavors(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalConfigModule_ProvideProductFlavorsFactory create(GlobalConfigModule module) {
    return new GlobalConfigModule_ProvideProductFlavorsFactory(module);
  }
}
