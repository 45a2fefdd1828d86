/*
 * A Dagger factory for MyFeedbackViewModel's key-set entry: it forwards to KeyModule.provide and
 * hands out one shared instance.
 */
package com.zq.zqbao.feature.feedback;

import dagger.internal.Factory;

public final class MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
    @Override
    public Boolean get() {
        // Boxes the primitive result of provide.
        return provide();
    }

    public static MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
        // Returns the shared instance; InstanceHolder's static field is created when that nested
        // class is first used.
        return InstanceHolder.instance();
    }

    public static boolean provide() {
        return MyFeedbackViewModel_HiltModules.KeyModule.provide();
    }

    public static final class InstanceHolder {
        private static final MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static MyFeedbackViewModel_HiltModules_KeyModule_ProvideFactory instance() {
            return INSTANCE;
        }
    }
}
