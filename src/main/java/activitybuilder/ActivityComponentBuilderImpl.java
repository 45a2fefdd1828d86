/*
 * Collects the activity for an injection activity component and builds that component from the
 * singleton and retained components passed in at construction. Callers must call activity with a
 * non-null activity before build. The builder keeps that value in a public mutable field until
 * build checks it.
 */
package activitybuilder;

import android.app.Activity;

import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponent;
import app.di.SingletonComponentImpl;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder for the activity component (SingletonComponentImpl). The activity must be set before
 * build.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final AppComponent singletonComponent;
    public final ActivityRetainedComponentImpl activityRetainedComponent;
    public Activity activity;

    public ActivityComponentBuilderImpl(AppComponent singletonComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilderImpl activity(Activity activity) {
        // Null is rejected here, so a missing activity fails at this call rather than later.
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws if activity was never set; the component is then created from the two components
        // held since construction.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new SingletonComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
