/*
 * Dagger factory that supplies the level-description key module's boolean. A single instance lives
 * in a lazily loaded holder. Both get and the static provide delegate to the module, which always
 * yields true.
 */
package com.zq.zqbao.feature.fuli;

import dagger.internal.Factory;

public final class FuliLevelDescViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The JVM initializes INSTANCE the first time instance() loads this class, and that class
     * loading is thread-safe.
     */
    public static final class InstanceHolder {
        private static final FuliLevelDescViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FuliLevelDescViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static FuliLevelDescViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static FuliLevelDescViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return FuliLevelDescViewModel_HiltModules.KeyModule.provide();
    }

    /**
     * Wraps true with Boolean.valueOf, which returns the shared Boolean.TRUE.
     */
    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
