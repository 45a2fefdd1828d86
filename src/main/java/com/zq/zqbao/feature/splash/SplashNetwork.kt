package com.zq.zqbao.feature.splash

import android.content.Context
import app.compose.dispatch.NetworkStatusCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Whether the device has a usable network: the current state first, then each change (see
 * NetworkStatusCoroutine). The splash waits on it before it starts its requests.
 */
internal fun HandleNetworkError(context: Context): Flow<Boolean> =
    callbackFlow(NetworkStatusCoroutine(context)).distinctUntilChanged()
