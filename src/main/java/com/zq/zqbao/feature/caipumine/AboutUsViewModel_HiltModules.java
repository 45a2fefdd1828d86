package com.zq.zqbao.feature.caipumine;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/**
 * Hilt modules that expose MineInfoViewModel through the ViewModel map. All members are static or
 * abstract, and the private constructor prevents instances.
 */
@OriginatingElement(topLevelClass = MineInfoViewModel.class)
public final class AboutUsViewModel_HiltModules {
    private AboutUsViewModel_HiltModules() {
    }

    /**
     * Records AboutUsViewModel's key in the activity-retained component. The only value is true.
     */
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    /**
     * Binds the injected MineInfoViewModel into the ViewModelComponent's ViewModel map.
     */
    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(MineInfoViewModel mineInfoViewModel);
    }
}
