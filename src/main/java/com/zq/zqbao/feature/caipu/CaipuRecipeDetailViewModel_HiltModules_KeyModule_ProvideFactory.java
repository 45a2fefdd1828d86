/*
 * Dagger factory that supplies the key-set entry for the recipe-detail module. get wraps
 * KeyModule.provide in a Boolean, and the static provide returns the value without needing a
 * factory object. InstanceHolder keeps one instance, which JVM class initialization creates
 * lazily, and create returns it.
 */
package com.zq.zqbao.feature.caipu;

public final class CaipuRecipeDetailViewModel_HiltModules_KeyModule_ProvideFactory implements dagger.internal.Factory<Boolean> {

    public static final class InstanceHolder {
        private static final CaipuRecipeDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CaipuRecipeDetailViewModel_HiltModules_KeyModule_ProvideFactory();

        private InstanceHolder() {
        }

        public static CaipuRecipeDetailViewModel_HiltModules_KeyModule_ProvideFactory a() {
            return INSTANCE;
        }
    }

    public static CaipuRecipeDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return InstanceHolder.a();
    }

    public static boolean provide() {
        return CaipuRecipeDetailViewModel_HiltModules.KeyModule.provide();
    }

    @Override
    public Boolean get() {
        return Boolean.valueOf(provide());
    }
}
