package com.zq.zqbao.feature.walker;

import dagger.internal.Factory;

/**
 * Dagger factory for KeyModule's key flag.
 */
public final class WalkerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // get and the static provide both delegate to KeyModule.provide, so they always return true.
    return provide();
  }

  public static WalkerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same shared instance.
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return WalkerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The instance is created when InstanceHolder is first used, which the JVM does once and
     * thread-safely.
     */
    private static final WalkerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WalkerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static WalkerViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
