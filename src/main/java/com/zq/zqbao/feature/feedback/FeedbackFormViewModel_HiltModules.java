/*
 * Hilt modules that register FeedbackListViewModel for view-model injection: BindsModule puts it
 * into the view-model map inside the ViewModelComponent, and KeyModule adds its key to the key set
 * inside the ActivityRetainedComponent.
 */
package com.zq.zqbao.feature.feedback;

import androidx.lifecycle.ViewModel;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;

@OriginatingElement(
    topLevelClass = FeedbackListViewModel.class
)
public final class FeedbackFormViewModel_HiltModules {
    private FeedbackFormViewModel_HiltModules() {
    }

    @InstallIn({ViewModelComponent.class})
    public abstract static class BindsModule {
        private BindsModule() {
        }

        // Abstract binding with no body; Hilt supplies the instance.
        @HiltViewModelMap
        public abstract ViewModel binds(FeedbackListViewModel vm);
    }

    @InstallIn({ActivityRetainedComponent.class})
    public static final class KeyModule {
        private KeyModule() {
        }

        // The returned true only marks membership in the key set.
        @HiltViewModelMap.KeySet
        public static boolean provide() {
            return true;
        }
    }
}
