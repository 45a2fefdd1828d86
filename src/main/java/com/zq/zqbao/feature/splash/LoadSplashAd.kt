/*
 * Requests a splash ad load through the owner's helper for the trimmed code id, passing a block
 * that calls loadSplashAd with a new SplashLoadListener.
 */
package com.zq.zqbao.feature.splash

import ads.AdSlotType
import java.lang.ref.WeakReference

internal class LoadSplashAd(
    private val owner: SplashAdViewModel,
    private val codeId: String,
) {
    fun run() {
        val advHelper = owner.advHelper
        val listener = SplashLoadListener(owner)
        // Only a live activity is used; a finishing or destroyed one becomes null.
        val currentActivity = owner.activityRef?.get()
            ?.takeUnless { it.isFinishing || it.isDestroyed }
        val trimmedCodeId = codeId.trim()
        // Without a live activity, the helper keeps whatever reference it already had.
        if (currentActivity != null) {
            advHelper.activityRef = WeakReference(currentActivity)
        }
        advHelper.launchLoad(
            slotType = AdSlotType.SPLASH,
            callback = listener,
            codeId = trimmedCodeId,
        ) {
            advHelper.loadSplashAd(trimmedCodeId, listener, currentActivity)
        }
    }
}
