/*
 * Dagger factory for the key-module flag of the MineInfoViewModel Hilt modules. Both get and the
 * static provide delegate to KeyModule.provide, which returns true.
 */
package com.zq.zqbao.feature.caipumine;

import dagger.internal.Factory;

public final class AboutUsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static AboutUsViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return AboutUsViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * INSTANCE is built when this holder class is first used, so every create call returns the
     * same stateless factory.
     */
    public static final class InstanceHolder {
        private static final AboutUsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AboutUsViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static AboutUsViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }
}
