/*
 * Resolves the current user into themeState. If a stored token and a local user both exist, it
 * syncs that user and reports success at once. Otherwise it shows loading, looks up the public IP
 * and makes an anonymous track call. It then stores the tokens and user info and reports success
 * with the server's isNew flag, or reports an error.
 */
package com.zalratec.app.feature.main

import android.content.Context
import app.compose.dispatch.UserAgents.getAppVersionName
import app.compose.dispatch.UserAgents.getUserAgent
import config.DeviceConstants
import app.account.TrackUserCall
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun MainViewModel.initUser(context: Context) {
    val repo = userRepository
    val prefs = appPreferences
    val _state = themeState
    val token = prefs.getAppRate()
    // Reuse the locally stored user when a token is already present.
    if (!token.isNullOrEmpty()) {
        val local = repo.userDao.getCurrentUser()
        if (local != null) {
            syncLocalUser(local)
            _state.value = SuccessState(local, isNew = false)
            return
        }
    }

    _state.value = LoadingState
    getDeviceId(context)
    // The async is awaited at once, so this simply waits for loadProfile; the IP string it returns
    // goes into the track call.
    val ip = coroutineScope {
        async { loadProfile() }.await()
    }

    val channel = DeviceConstants.channel
    // The anonymous track call (app/user/track) with this channel.
    val result = TrackUserCall(
        null,
        channel,
        ip,
        getUserAgent(repo.context),
        getAppVersionName(context),
        null,
        repo
    ).invoke()
    val track = result.getOrElse { e ->
        _state.value = ErrorState(e.message ?: "用户初始化失败")
        return
    }

    prefs.setAppDhrate(track.accessToken)
    track.refreshToken?.let { prefs.setAppRate(it) }

    val u = track.user
    prefs.saveUserInfo(
        id = u.id,
        uid = u.uid,
        account = u.account,
        name = u.name.orEmpty(),
        avatar = u.avatar.orEmpty(),
        code = u.code.orEmpty()
    )

    repo.saveTrackedUser(track)
    val local = u.toEntity(
        accessToken = track.accessToken,
        refreshToken = track.refreshToken
    )
    // The entity is built from the response rather than read back from the database after saving.
    _state.value = SuccessState(local, isNew = track.isNew)
}
