/*
 * Hilt module pair that registers MineViewModel for injection: BindsModule maps it into the
 * ViewModel map of the ViewModel component, and KeyModule publishes its key in the
 * activity-retained component.
 */
package com.zq.zqbao.feature.mine;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = MineViewModel.class
)
public final class MineViewModel_HiltModules {
  private MineViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Hilt reads this abstract signature only and never invokes it.
     */
    @HiltViewModelMap
    public abstract ViewModel binds(MineViewModel vm);
  }

  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The returned true carries no data; the annotation is what puts MineViewModel's key into the
     * key set.
     */
    @HiltViewModelMap.KeySet
    public static boolean provide() {return true;
    }
  }
}
