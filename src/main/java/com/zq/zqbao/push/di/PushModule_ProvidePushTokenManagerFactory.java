/*
 * Supplies PushTokenManager objects to a Dagger graph. get() takes a Context from the injected
 * provider and passes it to the static providePushTokenManager, which calls PushModule and rejects
 * a null result. The factory keeps no instance of its own, so each get() goes back to the module.
 */
package com.zq.zqbao.push.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import android.content.Context;

import com.zq.zqbao.push.token.PushTokenManager;

import javax.inject.Provider;

public final class PushModule_ProvidePushTokenManagerFactory implements Factory<PushTokenManager> {
  private final Provider<Context> contextProvider;

  public PushModule_ProvidePushTokenManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushTokenManager get() {
    // The Context is read from its provider on every get() call, not once at construction.
    return providePushTokenManager(contextProvider.get());
  }

  public static PushModule_ProvidePushTokenManagerFactory create(
      Provider<Context> contextProvider) {
    return new PushModule_ProvidePushTokenManagerFactory(contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context; the module result passes through
   * Preconditions.checkNotNullFromProvides before being returned.
   */
  public static PushTokenManager providePushTokenManager(Context context) {
    // Calls the module through the shared PushModule.INSTANCE, so this static path needs no module
    // object from the caller.
    PushTokenManager manager = PushModule.INSTANCE.providePushTokenManager(context);
    // checkNotNullFromProvides throws if the module returned null, so a null manager is never
    // handed on.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }
}
