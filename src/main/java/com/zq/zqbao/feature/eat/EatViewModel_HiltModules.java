/*
 * Registers EatViewModel with Hilt through two nested modules. KeyModule, installed in the
 * activity-retained component, adds the view model to Hilt's key set. BindsModule, installed in
 * the view model component, binds the injected EatViewModel into the ViewModel map.
 */
package com.zq.zqbao.feature.eat;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * EatViewModel 的 Hilt 模块。
 */
@OriginatingElement(
    topLevelClass = EatViewModel.class
)
public final class EatViewModel_HiltModules {
  /**
   * Serves only as a holder for the two modules and cannot be instantiated.
   */
  private EatViewModel_HiltModules() {
  }

  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(EatViewModel vm);
  }
}
