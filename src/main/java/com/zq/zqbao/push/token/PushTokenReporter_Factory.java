/*
 * Builds PushTokenReporter objects by calling its constructor directly. It takes the same two
 * dependencies as the PushModule-based factory but does not call PushModule. get() resolves an
 * ApiService and an AppPreferences, then passes them to newInstance. No null check is made on the
 * constructed object, since a constructor cannot return null.
 */
package com.zq.zqbao.push.token;

import dagger.internal.Factory;

import app.settings.AppPreferences;

import com.zq.zqbao.data.remote.api.ApiService;

import javax.inject.Provider;

public final class PushTokenReporter_Factory implements Factory<PushTokenReporter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public PushTokenReporter_Factory(Provider<ApiService> apiServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PushTokenReporter get() {
    // Both providers are resolved anew on each call, so each get() yields a fresh reporter.
    return newInstance(apiServiceProvider.get(), appPreferencesProvider.get());
  }

  public static PushTokenReporter_Factory create(Provider<ApiService> apiServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    return new PushTokenReporter_Factory(apiServiceProvider, appPreferencesProvider);
  }

  /**
   * Static so callers that already hold both dependencies can build a reporter without a factory
   * or providers.
   */
  public static PushTokenReporter newInstance(ApiService apiService, AppPreferences appPreferences) {
    return new PushTokenReporter(apiService, appPreferences);
  }
}
