/*
 * A Dagger factory that supplies the key-set Boolean for TeenModeViewModel by delegating to
 * KeyModule.provide. create returns one shared instance held in InstanceHolder, which is built
 * when that holder class is first initialized.
 */
package com.fendano.ysmfxs.feature.teen;

import dagger.internal.Factory;

public final class TeenModeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static TeenModeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return TeenModeViewModel_HiltModules.KeyModule.provide();
  }

  @Override
  public Boolean get() {
    return provide();
  }

  public static final class InstanceHolder {
    private static final TeenModeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TeenModeViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static TeenModeViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
