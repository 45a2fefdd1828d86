/*
 * Dagger factory for KeyModule.provide. create returns one shared instance held in InstanceHolder,
 * and get delegates to the static provide, which forwards to the module each time.
 */
package com.zq.zqbao.feature.sleep;

import dagger.internal.Factory;

public final class SleepViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
   public static SleepViewModel_HiltModules_KeyModule_ProvideFactory create() {
      return SleepViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.instance();
   }

   public static boolean provide() {
      return SleepViewModel_HiltModules.KeyModule.provide();
   }

   @Override
   public Boolean get() {
      // Boxes the module's result. Each call asks the module again rather than caching it.
      return provide();
   }

   public static final class InstanceHolder {
      /**
       * Built when InstanceHolder is first initialized, on the first create call. JVM class
       * initialization makes this a one-time construction.
       */
      private static final SleepViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SleepViewModel_HiltModules_KeyModule_ProvideFactory();

      private InstanceHolder() {
      }

      public static SleepViewModel_HiltModules_KeyModule_ProvideFactory instance() {
         return INSTANCE;
      }
   }
}
