/*
 * Collects the three parent components and the fragment, then build() creates a
 * ViewWithFragmentComponentImpl from the three parents.
 */
package fragmentbuilder;

import androidx.fragment.app.Fragment;

import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponent;
import app.di.SingletonComponentImpl;
import app.di.ViewWithFragmentComponentImpl;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder for the fragment component. The activity component sets the three parent links; the
 * fragment must be set before build.
 */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public final int kind;
    public AppComponent singletonComponent;
    public ActivityRetainedComponentImpl activityRetainedComponent;
    public SingletonComponentImpl activityComponent;
    public Fragment fragment;

    public FragmentComponentBuilderImpl(int kind) {
        this.kind = kind;
    }

    @Override
    public FragmentComponentBuilderImpl fragment(Fragment fragment) {
        // A null fragment fails here with a NullPointerException rather than later in build.
        this.fragment = Preconditions.checkNotNull(fragment);
        return this;
    }

    @Override
    public FragmentComponent build() {
        // Throws IllegalStateException naming Fragment when fragment() was never called.
        Preconditions.checkBuilderRequirement(fragment, Fragment.class);
        // The parent fields are passed on as they stand; they are not checked here.
        return new ViewWithFragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent);
    }
}
