/*
 * Handles a coin tap during the rain game by playing haptic feedback, counting the hit in the view
 * model's state, possibly starting an interstitial flow, and recording a hit effect. Hit counting
 * and ad checks run only in RainPhase.Playing, while the haptic and the effect run on every tap.
 * Ad gating reads and writes the view model's shownCount, timeoutJob and lastShownTime.
 */
package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import app.ads.AdType
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Implements a three-argument function type so it can be passed wherever a tap callback taking
 * coin, x and y is expected.
 */
class TapFeedbackHandler(
    val hapticFeedback: HapticFeedback,
    val viewModel: RedBagRainViewModel,
    val context: Context,
    val recentTaps: androidx.compose.runtime.snapshots.SnapshotStateList<RedbagHitEffect>
) : (Int, Float, Float) -> Unit {

    override fun invoke(coin: Int, x: Float, y: Float) {
        hapticFeedback.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        // Unwrap ContextWrappers until the hosting Activity is reached
        var current: Context = context
        while (current !is Activity && current is ContextWrapper) {
            current = current.baseContext
        }
        val activity = current as? Activity

        val state = viewModel.uiState
        if (state.value.phase == RainPhase.Playing) {
            // The compareAndSet loop retries until the copy is applied to the value it was built
            // from, so concurrent updates are not lost.
            while (true) {
                val curr = state.value
                // Adds max(1, coin): a coin of 0 still counts 1, a coin of 5 adds 5.
                if (state.compareAndSet(curr, curr.copy(hits = curr.hits + 1.coerceAtLeast(coin)))) {
                    break
                }
            }

            if (activity != null) {
                val curr = state.value
                if (curr.phase == RainPhase.Playing && !curr.isBusy) {
                    if (viewModel.shownCount < 1) {
                        val isJobActive = viewModel.timeoutJob?.isActive == true
                        val timePassed = System.currentTimeMillis() - viewModel.lastShownTime
                        // An ad attempt needs no prior show, no active timeout job and at least
                        // 10000 ms since lastShownTime.
                        if (!isJobActive && timePassed >= 10000) {
                            val adCodeId = viewModel.adCodeId
                            val adHelper = viewModel.adHelper
                            val hasAd = adHelper.isAdReady(AdType.INTERSTITIAL, adCodeId)
                            if (hasAd) {
                                // Stored in timeoutJob so later taps see an active job and skip
                                // this branch.
                                viewModel.timeoutJob = viewModel.viewModelScope.launch {
                                    DelayedActionCoroutine(viewModel, activity).invoke()
                                }
                            } else {
                                // With no ready interstitial, the pending flag is cleared and a
                                // reward ad load is requested instead.
                                while (true) {
                                    val curr2 = state.value
                                    if (state.compareAndSet(curr2, curr2.copy(isInterstitialPending = false))) {
                                        break
                                    }
                                }
                                viewModel.loadRewardAd()
                            }
                        }
                    }
                }
            }
        }

        recentTaps.let { effects ->
            if (effects.size >= 6) effects.removeAt(0)
            effects.add(
                RedbagHitEffect(
                    x = x,
                    y = y,
                    createdAtNanos = System.nanoTime(),
                    value = coin
                )
            )
        }
    }
}
