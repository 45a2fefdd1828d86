/*
 * Dagger factory for KeyModule's key-set flag: create() hands out one shared instance from
 * InstanceHolder, and get() and the static provide() both delegate to KeyModule.provide().
 */
package com.app.feature.novel;

import dagger.internal.Factory;

/**
 * Factory for the KeyModule provider of {@code NovelViewModel_HiltModules}.
 */
public final class NovelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static NovelViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return NovelViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return provide();
    }

    /**
     * Holder class: INSTANCE is built when InstanceHolder is first initialised, which the JVM does
     * once and thread-safely.
     */
    public static final class InstanceHolder {
        private static final NovelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE =
                new NovelViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {}
    }
}
