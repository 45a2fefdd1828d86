/*
 * Hilt modules that register AuthViewModel: BindsModule adds it to the view model map in the
 * ViewModelComponent, and KeyModule contributes its key in the activity-retained component so Hilt
 * can find it.
 */
package com.fendano.ysmfxs.feature.auth;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = AuthViewModel.class
)
public final class LoginViewModel_HiltModules {
  /**
   * Not instantiable; it only groups the two nested modules.
   */
  private LoginViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(AuthViewModel vm);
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
