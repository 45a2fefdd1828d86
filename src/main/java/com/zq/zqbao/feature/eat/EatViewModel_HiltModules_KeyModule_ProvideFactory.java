/*
 * Dagger factory for the KeyModule flag. get and provide both delegate to KeyModule.provide, which
 * returns true. create hands out a single shared instance, held in InstanceHolder and built when
 * that nested class is first loaded.
 */
package com.zq.zqbao.feature.eat;

import dagger.internal.Factory;

/** EatViewModel_HiltModules.KeyModule.provide 的工厂。
 */
public final class EatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  public static EatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return EatViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.getInstance();
  }

  @Override
  public Boolean get() {
    // The boolean is boxed here to satisfy Factory<Boolean>.
    return provide();
  }

  public static boolean provide() {
    return EatViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    private static final EatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EatViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static EatViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return InstanceHolder.INSTANCE;
    }
  }
}
