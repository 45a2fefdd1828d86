/*
 * Serves as the component for views tied to a fragment but keeps only the activity component.
 * View-model factory requests are forwarded to that component, and view builders are plain
 * ViewComponentBuilderImpl instances.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class ViewWithFragmentComponentImpl extends FragmentComponentHolder {
    public final SingletonComponentImpl activityComponent;

    public ViewWithFragmentComponentImpl(final AppComponent singletonComponent, final ActivityRetainedComponentImpl activityRetainedComponent, final SingletonComponentImpl activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Returns the same builder type the activity component uses for views, with no parent
        // components attached.
        return new ViewComponentBuilderImpl();
    }
}
