/*
 * Registers AgentWalletViewModel2 with Hilt in two parts. BindsModule, installed in the ViewModel
 * component, puts the ViewModel into the HiltViewModelMap. KeyModule, installed in the
 * activity-retained component, contributes its key entry. Private constructors keep all three
 * classes uninstantiated, because Dagger reads only their annotations and static or abstract
 * methods.
 */
package com.zq.zqbao.feature.agent;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(topLevelClass = AgentWalletViewModel2.class)
public final class AgentEarningsViewModel_HiltModules {
    private AgentEarningsViewModel_HiltModules() {
    }

    @Module
    @InstallIn({ViewModelComponent.class})
    public static abstract class BindsModule {
        private BindsModule() {
        }

        @Binds
        @HiltViewModelMap
        public abstract ViewModel binds(AgentWalletViewModel2 agentWalletViewModel2);
    }

    @Module
    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
