/*
 * Holds the activity-retained scope: it keeps the app-wide component, lazily creates one
 * ActivityRetainedLifecycle, and hands out activity component builders that receive both
 * components.
 */
package app.di;

import activitybuilder.ActivityComponentBuilderImpl;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentHolder {
    public final ActivityRetainedComponentImpl selfComponent;
    public final AppComponent singletonComponent;
    /**
     * DoubleCheck memoizes the provider, so every getActivityRetainedLifecycle call on one
     * instance returns the same lifecycle object.
     */
    public final Provider lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());

    public ActivityRetainedComponentImpl(final AppComponent singletonComponent) {
        selfComponent = this;
        this.singletonComponent = singletonComponent;
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call makes a new builder, passing this retained component as selfComponent
        // alongside the app-wide one.
        return new ActivityComponentBuilderImpl(singletonComponent, selfComponent);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) lifecycleProvider.get();
    }
}
