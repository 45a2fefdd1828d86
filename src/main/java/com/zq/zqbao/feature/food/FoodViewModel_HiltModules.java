/*
 * Registers FoodSearchViewModel with Hilt. KeyModule, installed in the activity-retained
 * component, adds it to the set of Hilt view model keys. BindsModule, installed in the view model
 * component, binds the injected instance into the Hilt view model map.
 */
package com.zq.zqbao.feature.food;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = FoodSearchViewModel.class)
public final class FoodViewModel_HiltModules {

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        /**
         * A private constructor keeps the module from being instantiated; only its static provider
         * is used.
         */
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            // The value itself carries no meaning; the KeySet annotation is what marks the view
            // model as a key.
            return true;
        }
    }

    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        /**
         * Abstract with a private constructor: it only declares a binding and is never
         * instantiated.
         */
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(FoodSearchViewModel foodSearchViewModel);
    }

    private FoodViewModel_HiltModules() {
    }
}
