/*
 * Dagger factory for the HomeAnswerViewModel_HiltModules key-set flag; get and provide both return
 * KeyModule.provide's value, and create always returns the one instance in InstanceHolder.
 */
package com.zq.zqbao.feature.question;

public final class HomeAnswerViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HomeAnswerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.instance();
  }

  public static boolean provide() {
    return HomeAnswerViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * Initialized on first use of InstanceHolder; JVM class initialization keeps it to one
     * instance.
     */
    private static final HomeAnswerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new HomeAnswerViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static HomeAnswerViewModel_HiltModules_KeyModule_ProvideFactory instance() {
      return INSTANCE;
    }
  }
}
