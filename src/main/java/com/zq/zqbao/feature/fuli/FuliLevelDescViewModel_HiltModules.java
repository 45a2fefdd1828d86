/*
 * Holds two Hilt modules for FuliLevelDescViewModel. The key module, placed in the
 * activity-retained component, adds the view model's key to Hilt's key set. The binds module,
 * placed in the view-model component, maps that key to the constructor-injected instance. Together
 * they let Hilt's view-model factory build it.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt wiring that registers FuliLevelDescViewModel for injection.
 */
@OriginatingElement(topLevelClass = FuliLevelDescViewModel.class)
public final class FuliLevelDescViewModel_HiltModules {
    private FuliLevelDescViewModel_HiltModules() {
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        // The constant true is a marker; the KeySet annotation is what contributes the key.
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        // Binds FuliLevelDescViewModel into Hilt's view model map.
        @HiltViewModelMap
        public abstract ViewModel binds(FuliLevelDescViewModel fuliVipLevelViewModel);
    }
}
