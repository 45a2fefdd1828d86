/*
 * Registers MainViewModel with Hilt in two parts. BindsModule puts the view model into the
 * ViewModel map of ViewModelComponent, and KeyModule marks its key as present in
 * ActivityRetainedComponent. The private constructors keep the outer class and both modules from
 * being instantiated.
 */
package com.zalratec.app.feature.main;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = MainViewModel.class)
public final class MainViewModel_HiltModules {
    private MainViewModel_HiltModules() {
    }

    @InstallIn(ViewModelComponent.class)
    public static abstract class BindsModule {
        private BindsModule() {
        }

        /**
         * This abstract binding lets Hilt supply MainViewModel wherever its ViewModel map is
         * looked up. No method body is needed.
         */
        @HiltViewModelMap
        public abstract ViewModel binds(MainViewModel viewModel);
    }

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {
        private KeyModule() {
        }

        /**
         * The returned value does not matter to callers here. The annotation adds this view
         * model's key to Hilt's key set.
         */
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
