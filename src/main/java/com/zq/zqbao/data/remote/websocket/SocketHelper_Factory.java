/*
 * Dagger factory that builds a SocketHelper from three providers. create only stores the
 * providers. get resolves the context and preferences at the moment of the call and passes the
 * ApiService provider through unresolved. newInstance is the plain constructor call that get uses.
 * Each get call builds a new SocketHelper, because this factory keeps no instance.
 */
package com.zq.zqbao.data.remote.websocket;

import android.content.Context;

import com.zq.zqbao.data.remote.api.ApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.settings.AppPreferences;

public final class SocketHelper_Factory implements Factory {
    private final Provider<Context> appContextProvider;
    private final Provider<AppPreferences> appPreferencesProvider;
    private final Provider<ApiService> apiServiceProvider;

    public SocketHelper_Factory(Provider<Context> appContextProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ApiService> apiServiceProvider) {
        this.appContextProvider = appContextProvider;
        this.appPreferencesProvider = appPreferencesProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static SocketHelper_Factory create(Provider<Context> appContextProvider, Provider<AppPreferences> appPreferencesProvider, Provider<ApiService> apiServiceProvider) {
        return new SocketHelper_Factory(appContextProvider, appPreferencesProvider, apiServiceProvider);
    }

    /**
     * ApiService arrives as a Provider rather than an instance, so SocketHelper controls when get
     * is called on it.
     */
    public static SocketHelper newInstance(Context context, AppPreferences appPreferences, Provider<ApiService> apiServiceProvider) {
        return new SocketHelper(context, appPreferences, apiServiceProvider);
    }

    @Override
    public SocketHelper get() {
        // Context and AppPreferences are fetched on every call, while apiServiceProvider is handed
        // over as is, so ApiService creation stays deferred.
        return newInstance(this.appContextProvider.get(), this.appPreferencesProvider.get(), this.apiServiceProvider);
    }
}
