/*
 * Collects the SavedStateHandle and ViewModelLifecycle supplied for each view model, checks that
 * both were set, then builds a ViewModelMapModule from the app component and the retained parent
 * component. The two collected values are only validated here, not passed into what build()
 * returns. Both setters must be called before build(), and each rejects null at once.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ActivityRetainedComponentImpl parentComponent;
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;

    /**
     * Both constructor arguments are stored as given and forwarded unchanged to every
     * ViewModelMapModule this builder creates.
     */
    public ViewModelComponentBuilderImpl(AppComponent appComponent, ActivityRetainedComponentImpl activityRetainedComponent) {
        this.component = appComponent;
        this.parentComponent = activityRetainedComponent;
    }

    @Override // dagger.hilt.android.internal.builders.ViewModelComponentBuilder
    public final ViewModelComponent build() {
        // Either missing value throws IllegalStateException naming the required class. The handle
        // is checked first, so if both are missing the handle is reported.
        Preconditions.checkBuilderRequirement(this.savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(this.viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelMapModule(this.component, this.parentComponent);
    }

    @Override // dagger.hilt.android.internal.builders.ViewModelComponentBuilder
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // getClass() throws NullPointerException for a null handle, so a null never reaches the
        // field. viewModelLifecycle below guards its argument the same way.
        savedStateHandle.getClass();
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override // dagger.hilt.android.internal.builders.ViewModelComponentBuilder
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
        viewModelLifecycle.getClass();
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }
}
