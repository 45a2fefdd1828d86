/*
 * Base service that creates its Hilt component manager on first request. In onCreate it injects
 * the WalkerStepTrackingService subclass once, before the platform's onCreate runs.
 */
package com.zq.zqbao.feature.walker;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

// 标准Service实现

public abstract class Hilt_WalkerStepTrackingService extends Service implements GeneratedComponentManagerHolder {
  public volatile ServiceComponentManager serviceComponentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    // Double-checked locking: the volatile field plus componentLock let concurrent callers build
    // only one ServiceComponentManager.
    if (serviceComponentManager == null) {
      synchronized (componentLock) {
        if (serviceComponentManager == null) {
          serviceComponentManager = new ServiceComponentManager(this);
        }
      }
    }
    return serviceComponentManager;
  }

  @Override
  public void onCreate() {
    // injected is set before the inject call, so a second onCreate on the same object skips
    // injection.
    if (!injected) {
      injected = true;
      ((WalkerStepTrackingService_GeneratedInjector) generatedComponent()).injectWalkerStepTrackingService(UnsafeCasts.<WalkerStepTrackingService>unsafeCast(this));
    }
    super.onCreate();
  }
}
