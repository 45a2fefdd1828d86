/*
 * Registers TeenModeViewModel with Hilt. BindsModule binds it into the view-model map in
 * ViewModelComponent, and KeyModule adds its entry to the key set in ActivityRetainedComponent.
 * Together these let the view model be built by Hilt's view model factory.
 */
package com.fendano.ysmfxs.feature.teen;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = TeenModeViewModel.class
)
public final class TeenModeViewModel_HiltModules {
  /**
   * A private constructor, since only the nested modules are used.
   */
  private TeenModeViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(TeenModeViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the presence of this entry in the key set matters; the value is always true.
      return true;
    }
  }
}
