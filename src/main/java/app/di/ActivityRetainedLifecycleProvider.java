/*
 * Supplies an ActivityRetainedLifecycle by delegating to Hilt's lifecycle module factory;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck so it runs once per component.
 */
package app.di;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.internal.Provider;

public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
