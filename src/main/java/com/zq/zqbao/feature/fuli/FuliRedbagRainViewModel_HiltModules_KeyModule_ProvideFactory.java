/*
 * Dagger factory for the red-bag-rain key module's boolean. One shared instance is held in a
 * nested holder class. Every get returns a boxed true obtained from the module's static provide.
 */
package com.zq.zqbao.feature.fuli;

import dagger.internal.Factory;

public final class FuliRedbagRainViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The instance is created on first access to this class, and class loading is thread-safe.
     */
    public static final class InstanceHolder {
        private static final FuliRedbagRainViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FuliRedbagRainViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static FuliRedbagRainViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static FuliRedbagRainViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return FuliRedbagRainViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Boolean.valueOf hands back the cached Boolean.TRUE each time.
     */
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
