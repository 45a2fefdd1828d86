/*
 * Dagger factory for the key module's boolean. It keeps one shared instance in a holder class. On
 * every get it returns a boxed true taken from the module's static provide.
 */
package com.zq.zqbao.feature.fuli;

import dagger.internal.Factory;

public final class FuliAccountDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The JVM creates INSTANCE only when instance() first loads this class, and that class loading
     * is thread-safe without explicit locking.
     */
    public static final class InstanceHolder {
        private static final FuliAccountDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FuliAccountDetailViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static FuliAccountDetailViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }

    public static FuliAccountDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return FuliAccountDetailViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boolean.valueOf(true) returns the cached Boolean.TRUE, so no object is allocated.
        return Boolean.valueOf(provide());
    }
}
