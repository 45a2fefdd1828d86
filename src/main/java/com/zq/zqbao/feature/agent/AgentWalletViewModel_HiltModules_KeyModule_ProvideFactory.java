/*
 * Stateless Dagger factory whose get and provide both return KeyModule.provide(), which is true.
 * create returns the same instance on every call.
 */
package com.zq.zqbao.feature.agent;

import dagger.internal.Factory;

public final class AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {

    /**
     * The nested holder defers building INSTANCE until the first create() call, and builds it only
     * once.
     */
    public static final class InstanceHolder {
        private static final AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }
    }

    public static AgentWalletViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static boolean provide() {
        return AgentWalletViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        // Autoboxes provide()'s primitive true to a Boolean.
        return provide();
    }
}
