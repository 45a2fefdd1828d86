package com.zq.zqbao.push.di;

import inject.Provider2;

import utils.AppUtils;

import android.content.Context;

import com.zq.zqbao.push.token.PushTokenManager;

import javax.inject.Provider;

public final class PushModule_ProvidePushTokenManagerFactory implements Provider2 {
  private final Provider<Context> contextProvider;

  public PushModule_ProvidePushTokenManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PushTokenManager get() {
    // Each get() resolves the Context again and asks the module for a new result; this factory
    // keeps no instance of its own.
    return providePushTokenManager(contextProvider.get());
  }

  public static PushModule_ProvidePushTokenManagerFactory create(
      Provider<Context> contextProvider) {
    return new PushModule_ProvidePushTokenManagerFactory(contextProvider);
  }

  /**
   * Static entry point for callers that already hold a Context; the module result passes through
   * AppUtils.checkNotNullFromProvides before being returned.
   */
  public static PushTokenManager providePushTokenManager(Context context) {
    PushTokenManager manager = PushModule.INSTANCE.providePushTokenManager(context);
    AppUtils.checkNotNullFromProvides(manager);
    return manager;
  }
}
