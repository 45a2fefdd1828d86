/*
 * An empty component that only implements the view and view-with-fragment component interfaces. It
 * holds no state and supplies nothing.
 */
package app.di;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewComponentImpl implements ViewComponent, GeneratedComponent, ViewWithFragmentComponent {
    public ViewComponentImpl() {
    }
}
