/*
 * Caches the device id from the given context through the view model.
 */
package com.zalratec.app.feature.main

import android.content.Context

internal suspend fun MainViewModel.initContext(context: Context) {
    cacheDeviceId(context)
}
