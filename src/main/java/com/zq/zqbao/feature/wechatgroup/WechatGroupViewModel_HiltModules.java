/*
 * Hilt modules that add WechatGroupViewModel to Hilt's view-model lookup. KeyModule, installed in
 * ActivityRetainedComponent, marks the view model's key as present in the key set. BindsModule,
 * installed in ViewModelComponent, binds the concrete view model into the ViewModel map. Both
 * modules are needed for the lookup to find it.
 */
package com.zq.zqbao.feature.wechatgroup;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = WechatGroupViewModel.class)
public final class WechatGroupViewModel_HiltModules {

    /**
     * The private constructor keeps this holder class from being instantiated.
     */
    private WechatGroupViewModel_HiltModules() {
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }

    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @HiltViewModelMap
        public abstract ViewModel binds(WechatGroupViewModel wechatGroupViewModel);
    }
}
