/*
 * Hilt wiring that exposes SplashAdViewModel through Hilt's view model map. KeyModule, installed
 * in the activity-retained component, adds the view model to the key set. BindsModule, installed
 * in the ViewModelComponent, binds the instance as a ViewModel entry. Both classes only hold these
 * declarations, so their constructors are private.
 */
package com.zq.zqbao.feature.splash;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = SplashAdViewModel.class)
public final class SplashViewModel_HiltModules {

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }

        private KeyModule() {
        }
    }

    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {

        @HiltViewModelMap
        public abstract ViewModel binds(SplashAdViewModel splashAdViewModelImpl);

        private BindsModule() {
        }
    }

    private SplashViewModel_HiltModules() {
    }
}
