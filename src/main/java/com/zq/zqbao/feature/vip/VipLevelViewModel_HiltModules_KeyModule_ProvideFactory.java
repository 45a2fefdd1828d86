/*
 * Dagger factory for the VIP KeyModule's boolean. create returns one shared instance, built the
 * first time InstanceHolder is touched. get boxes the result of KeyModule.provide, which is always
 * true.
 */
package com.zq.zqbao.feature.vip;

import dagger.internal.Factory;

public final class VipLevelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    public static final class InstanceHolder {
        private static final VipLevelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new VipLevelViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static VipLevelViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return VipLevelViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
