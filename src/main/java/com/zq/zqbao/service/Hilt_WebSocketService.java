/*
 * Base service that injects WebSocketService's fields through Hilt before the service starts. The
 * component manager is created lazily under a lock. onCreate then asks it for the component, casts
 * that to the injector interface and injects this service once, ahead of super.onCreate().
 */
package com.zq.zqbao.service;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_WebSocketService extends Service implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field lets later calls skip the lock, and the second
    // null check inside the lock stops two threads from each creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public void onCreate() {
    // The injected flag makes injection run at most once, even if onCreate is invoked again on the
    // same object.
    if (!injected) {
      injected = true;
      ((WebSocketService_GeneratedInjector) this.generatedComponent()).injectWebSocketService(UnsafeCasts.unsafeCast(this));
    }
    // Runs after injection, so injected fields are already set when the rest of onCreate runs.
    super.onCreate();
  }
}
