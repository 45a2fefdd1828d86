/*
 * Dagger factory for the KeyModule key-set entry. A single shared instance is created lazily
 * through InstanceHolder when create is first called, and each get boxes the result of
 * KeyModule.provide, which is always true.
 */
package com.zq.zqbao.feature.wechatgroup;

import dagger.internal.Factory;

public final class WechatGroupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    public static WechatGroupViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Repeated calls return the same instance.
        return InstanceHolder.instance();
    }

    /**
     * This static form lets callers get the value without a factory instance.
     */
    public static boolean provide() {
        return WechatGroupViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // A new box is built from the primitive on each call, and its value is always true.
        return Boolean.valueOf(provide());
    }

    public static final class InstanceHolder {
        /**
         * The JVM initialises this class only on first access, so the instance is created once, on
         * the first call to create.
         */
        private static final WechatGroupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WechatGroupViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static WechatGroupViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
