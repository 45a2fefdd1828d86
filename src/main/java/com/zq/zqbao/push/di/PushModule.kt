/*
 * Hilt module in the singleton component that supplies one PushTokenManager built from the
 * application context and one PushTokenReporter built from ApiService and AppPreferences.
 */
package com.zq.zqbao.push.di

import android.content.Context
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.push.PushManager
import com.zq.zqbao.push.token.PushTokenManager
import com.zq.zqbao.push.token.PushTokenReporter
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import app.settings.AppPreferences

@Module
@InstallIn(SingletonComponent::class)
object PushModule {

    @Provides
    @Singleton
    fun providePushTokenManager(@ApplicationContext context: Context): PushTokenManager {
        return PushTokenManager(context)
    }

    @Provides
    @Singleton
    fun providePushTokenReporter(
        apiService: ApiService,
        appPreferences: AppPreferences
    ): PushTokenReporter {
        val reporter = PushTokenReporter(apiService, appPreferences)
        // Building the reporter also hands it to the PushManager object, so PushManager has no
        // reporter until Hilt first resolves this provider.
        PushManager.setTokenReporter(reporter)
        return reporter
    }
}
