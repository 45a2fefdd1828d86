/*
 * Supplies the Boolean for MainViewModel's Hilt key entry. A single factory instance, held in a
 * nested class, is returned by create. Both get and the static provide delegate to
 * KeyModule.provide, so every call yields true.
 */
package com.zalratec.app.feature.main;

import dagger.internal.Factory;

public final class MainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static MainViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return MainViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * The instance is built when this class is first loaded, on the first create call, and the
     * class loader makes that happen only once.
     */
    public static final class InstanceHolder {
        private static final MainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MainViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static MainViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
