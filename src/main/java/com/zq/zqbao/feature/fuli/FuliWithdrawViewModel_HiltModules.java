/*
 * Hilt wiring for WithdrawViewModel2. BindsModule, installed in the ViewModel component, adds
 * WithdrawViewModel2 to Hilt's ViewModel map, while KeyModule, installed in the activity-retained
 * component, supplies the key-set entry. Private constructors keep the outer class and both
 * modules from being created by other code.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = WithdrawViewModel2.class
)
public final class FuliWithdrawViewModel_HiltModules {
  private FuliWithdrawViewModel_HiltModules() {
  }

  @InstallIn(ViewModelComponent.class)
  public static abstract class BindsModule {
    private BindsModule() {
    }

    @HiltViewModelMap
    public abstract ViewModel binds(WithdrawViewModel2 vm);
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
