/*
 * Registers WalkerViewModel with Hilt's view model support in two parts. BindsModule binds it into
 * the view model map in the view model component, and KeyModule adds its key to the key set in the
 * activity-retained component. The outer class and both modules have private constructors that
 * nothing here calls.
 */
package com.zq.zqbao.feature.walker;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = WalkerViewModel.class
)
public final class WalkerViewModel_HiltModules {
  private WalkerViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(WalkerViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {

      return true;
    }
  }
}
