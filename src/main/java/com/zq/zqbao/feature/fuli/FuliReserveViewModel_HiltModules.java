/*
 * Hilt modules for FuliReserveViewModel. The activity-retained key module registers its key. The
 * view-model-component binds module maps that key to the injected instance, so Hilt's view-model
 * factory can return it when asked for this class.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = FuliReserveViewModel.class)
public final class FuliReserveViewModel_HiltModules {
    private FuliReserveViewModel_HiltModules() {
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        // Returns a fixed true; registration comes from the KeySet annotation, not the value.
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(FuliReserveViewModel fuliReserveViewModel);
    }
}
