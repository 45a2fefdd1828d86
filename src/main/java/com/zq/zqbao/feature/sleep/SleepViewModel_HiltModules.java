/*
 * Hilt modules that register SleepCoinViewModel. KeyModule, installed in the activity-retained
 * component, adds the view model's key to the HiltViewModelMap key set. BindsModule, installed in
 * the view-model component, binds the instance into the view-model map as a ViewModel.
 */
package com.zq.zqbao.feature.sleep;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
   topLevelClass = SleepCoinViewModel.class
)
public final class SleepViewModel_HiltModules {
   /**
    * Not instantiated. Only the nested modules are used.
    */
   private SleepViewModel_HiltModules() {
   }

   @InstallIn({ActivityRetainedComponent.class})
   public static final class KeyModule {
      private KeyModule() {
      }

      @HiltViewModelMap.KeySet
      public static boolean provide() {
         // This true is the entry that registers the key.
         return true;
      }
   }

   @InstallIn({ViewModelComponent.class})
   public abstract static class BindsModule {
      private BindsModule() {
      }

      @HiltViewModelMap
      public abstract ViewModel binds(SleepCoinViewModel vm);
   }
}
