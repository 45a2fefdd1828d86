/*
 * Holds the application-level component behind a manager. generatedComponent reaches it through
 * componentManager, and hiltInternalInject casts it to the generated injector during onCreate.
 */
package com.fendano.ysmfxs;

import android.app.Application;

import androidx.annotation.CallSuper;

import app.di.AppComponent;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of TikuApplication in the form Hilt generates for @HiltAndroidApp: it creates the singleton
 * AppComponent on first use and injects the application before its own onCreate runs.
 */
public abstract class Hilt_TikuApplication extends Application implements GeneratedComponentManagerHolder {
    private boolean injected = false;

    /**
     * The supplier runs when the manager first needs the component, and it wraps this application
     * as the context module.
     */
    private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponent(new ApplicationContextModule(Hilt_TikuApplication.this));
        }
    });

    @Override
    public final ApplicationComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @CallSuper
    @Override
    public void onCreate() {
        // Injection comes before super.onCreate, so injected fields are already set when subclass
        // code placed after its super call runs.
        hiltInternalInject();
        super.onCreate();
    }

    protected void hiltInternalInject() {
        // Guard so that a second call does not inject again.
        if (!injected) {
            injected = true;
            ((TikuApplication_GeneratedInjector) generatedComponent()).injectTikuApplication(UnsafeCasts.<TikuApplication>unsafeCast(this));
        }
    }
}
