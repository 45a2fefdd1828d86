/*
 * Dagger factory for the KeyModule flag. It shares one instance, created lazily through the nested
 * InstanceHolder class, and get returns the boxed true that KeyModule.provide yields.
 */
package com.zq.zqbao.feature.food;

import dagger.internal.Factory;

public final class FoodViewModel_HiltModules_KeyModule_ProvideFactory implements Factory {

    public static final class InstanceHolder {
        /**
         * The JVM initializes this field only when InstanceHolder is first used, and does so once,
         * under class-initialization locking.
         */
        private static final FoodViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FoodViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static FoodViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
            return INSTANCE;
        }
    }

    public static FoodViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Every call returns the same shared instance.
        return InstanceHolder.getInstance();
    }

    public static boolean provide() {
        return FoodViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Boxes the result, so each call yields Boolean.TRUE.
        return Boolean.valueOf(provide());
    }
}
