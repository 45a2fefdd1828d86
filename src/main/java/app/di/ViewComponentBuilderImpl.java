/*
 * Collects the View that a view-scoped component requires and checks that it was set when build()
 * runs. The ViewComponentImpl it returns is created without that View.
 */
package app.di;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.internal.Preconditions;

public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public View view;

    @Override // dagger.hilt.android.internal.builders.ViewComponentBuilder
    public ViewComponentImpl build() {
        // Throws IllegalStateException if view(...) was never called on this builder.
        Preconditions.checkBuilderRequirement(this.view, View.class);
        return new ViewComponentImpl();
    }

    @Override // dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder
    public ViewComponentBuilderImpl view(View view) {
        // getClass() is called only for its null check: a null view throws NullPointerException
        // here, before the field is assigned.
        view.getClass();
        this.view = view;
        return this;
    }
}
