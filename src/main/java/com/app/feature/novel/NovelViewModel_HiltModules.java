/*
 * Registers NovelViewModel with Hilt's ViewModel support through two nested modules. KeyModule,
 * installed in the activity-retained component, adds the ViewModel to the HiltViewModelMap key
 * set. BindsModule, installed in the ViewModel component, binds NovelViewModel into the ViewModel
 * map.
 */
package com.app.feature.novel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

/** Hilt modules for NovelViewModel. */
@OriginatingElement(
    topLevelClass = NovelViewModel.class
)
public final class NovelViewModel_HiltModules {

    private NovelViewModel_HiltModules() {}

    @InstallIn(ActivityRetainedComponent.class)
    public static final class KeyModule {

        private KeyModule() {}

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {

        private BindsModule() {}

        /**
         * Abstract binding: Dagger generates the implementation, so the method needs no body.
         */
        @HiltViewModelMap
        public abstract ViewModel binds(NovelViewModel vm);
    }
}
