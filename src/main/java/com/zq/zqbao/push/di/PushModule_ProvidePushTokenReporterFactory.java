/*
 * Supplies PushTokenReporter objects to a Dagger graph through PushModule. get() resolves an
 * ApiService and an AppPreferences from their providers and passes both to the static
 * providePushTokenReporter. That method builds the reporter in PushModule.INSTANCE and fails on a
 * null result. create only wraps the two providers. No reporter is kept between calls.
 */
package com.zq.zqbao.push.di;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import app.settings.AppPreferences;

import com.zq.zqbao.data.remote.api.ApiService;
import com.zq.zqbao.push.token.PushTokenReporter;

import javax.inject.Provider;

public final class PushModule_ProvidePushTokenReporterFactory implements Factory<PushTokenReporter> {
  /**
   * Resolved again on each get(), never held as a value by this factory.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<AppPreferences> appPreferencesProvider;

  public PushModule_ProvidePushTokenReporterFactory(Provider<ApiService> apiServiceProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.appPreferencesProvider = appPreferencesProvider;
  }

  @Override
  public PushTokenReporter get() {
    // The providers are read in argument order, ApiService first, so an error from the first stops
    // the second from being resolved.
    return providePushTokenReporter(apiServiceProvider.get(), appPreferencesProvider.get());
  }

  public static PushModule_ProvidePushTokenReporterFactory create(
      Provider<ApiService> apiServiceProvider, Provider<AppPreferences> appPreferencesProvider) {
    return new PushModule_ProvidePushTokenReporterFactory(apiServiceProvider, appPreferencesProvider);
  }

  public static PushTokenReporter providePushTokenReporter(ApiService apiService,
      AppPreferences appPreferences) {
    PushTokenReporter reporter = PushModule.INSTANCE.providePushTokenReporter(apiService, appPreferences);
    // Throws when the module returns null, so callers of get() never receive a null reporter.
    Preconditions.checkNotNullFromProvides(reporter);
    return reporter;
  }
}
