/*
 * Collects the single required input of a child component and builds that component only if the
 * builder's kind matches. A mismatched kind fails with an AssertionError carrying the kind. The
 * collected holder or service is checked to be set, while each component constructor receives only
 * the singleton component.
 */
package app.hilt;

import android.app.Service;

import app.di.ActivityRetainedComponentImpl;
import app.di.AppComponent;
import app.di.ServiceComponentImpl;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * Builder for the two components directly below AppComponent: kind 21 builds the
 * activity-retained component, kind 22 (through {@link #forService}) the service component.
 */
public final class SwitchingComponentBuilder implements ActivityRetainedComponentBuilder {
    public final AppComponent singletonComponent;
    /**
     * Fixed at construction; it decides which of the two builders this object may act as.
     */
    public final int kind;
    /**
     * Null until its setter runs; building while it is still null throws IllegalStateException.
     */
    public SavedStateHandleHolder savedStateHandleHolder;
    public Service service;

    public SwitchingComponentBuilder(AppComponent singletonComponent, int kind) {
        this.singletonComponent = singletonComponent;
        this.kind = kind;
    }

    @Override
    public SwitchingComponentBuilder savedStateHandleHolder(SavedStateHandleHolder savedStateHandleHolder) {
        // A null holder throws NullPointerException here, at set time rather than at build.
        this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
        return this;
    }

    @Override
    public ActivityRetainedComponentImpl build() {
        if (kind != 21) {
            throw new AssertionError(kind);
        }
        Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
        return new ActivityRetainedComponentImpl(singletonComponent);
    }

    /** The same builder seen as the service component builder (kind 22). */
    public ServiceComponentBuilder forService() {
        if (kind != 22) {
            throw new AssertionError(kind);
        }
        // The anonymous builder writes into the outer service field, so builders returned by
        // repeated forService calls share that one field.
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                SwitchingComponentBuilder.this.service = Preconditions.checkNotNull(service);
                return this;
            }

            @Override
            public ServiceComponent build() {
                // Throws IllegalStateException when service() was never called.
                Preconditions.checkBuilderRequirement(service, Service.class);
                return new ServiceComponentImpl(singletonComponent);
            }
        };
    }
}
