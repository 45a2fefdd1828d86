/*
 * Dagger factory for the KeyModule key-set entry. get and provide both forward to
 * KeyModule.provide, which returns true.
 */
package com.zq.zqbao.feature.vitality;

import dagger.internal.Factory;

public final class VitalityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static VitalityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static boolean provide() {
    return VitalityViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazily created single instance. The JVM builds INSTANCE when this holder class is first used,
   * so create always returns the same object.
   */
  public static final class InstanceHolder {
    private static final VitalityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VitalityViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static VitalityViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
