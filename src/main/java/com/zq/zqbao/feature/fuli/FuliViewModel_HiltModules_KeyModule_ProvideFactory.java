/*
 * Dagger factory that supplies the KeyModule key-set value for FuliViewModel. get boxes the true
 * returned by KeyModule.provide.
 */
package com.zq.zqbao.feature.fuli;

import dagger.internal.Factory;

public final class FuliViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FuliViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return FuliViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single factory instance is built when InstanceHolder is first initialized, so every create
   * call returns that same object.
   */
  public static final class InstanceHolder {
    private static final FuliViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FuliViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static FuliViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
