/*
 * Makes CaipuViewModel available through Hilt. BindsModule is installed in ViewModelComponent and
 * binds the view model into Hilt's ViewModel map. KeyModule is installed in
 * ActivityRetainedComponent and contributes a key-set entry whose value is always true. The outer
 * and nested classes all have private constructors, so they cannot be instantiated from outside.
 */
package com.zq.zqbao.feature.caipu;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = CaipuViewModel.class)
public final class CaipuSearchViewModel_HiltModules {

    @InstallIn(ViewModelComponent.class)
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(CaipuViewModel caipuViewModel);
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

    private CaipuSearchViewModel_HiltModules() {
    }
}
