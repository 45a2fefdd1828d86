/*
 * A click handler whose kind selects the behaviour: kind 0 drives the primary button from the page
 * state, and any other kind starts doubling for the last meal. Both branches do nothing when
 * activity is null.
 */
package com.zq.zqbao.feature.eat

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.util.Locale

class EatButtonAction(private val activity: Activity?, private val viewModel: EatViewModel, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> activity?.let { act ->
                val page = viewModel.uiState.value.page
                viewModel.trackEvent("primary_click", "state=${page.state},lastMealKey=${page.lastMealKey}")
                when (page.state) {
                    // Start does nothing beyond the tracking event.
                    EatPageState.Start -> {}
                    // Takes the last Makeup meal; without a mealKey the slot name is lowercased
                    // with Locale.ROOT, so a slot named LUNCH gives "lunch".
                    EatPageState.Makeup -> page.meals.findLast { it.visualState == MealType.Makeup }
                        ?.let { meal -> viewModel.startMakeupClaim(act, meal.mealKey ?: meal.slot.name.lowercase(Locale.ROOT)) }
                    EatPageState.Claimable -> {
                        val s = viewModel.lastPage?.slots.orEmpty()
                        // A slot in REWARD state or with a pending claim wins and starts the
                        // reward flow; the claim search below runs only when none exists.
                        s.firstOrNull { it.state == "REWARD" || it.pendingClaim }?.let(viewModel::beginSlotRewardFlow) ?: run {
                            val claimable = s.firstOrNull { it.state == "CLAIMABLE" }
                            // The key comes from the first CLAIMABLE slot, else from the first
                            // Ready meal.
                            val mk = claimable?.mealKey ?: viewModel.uiState.value.page.meals.firstOrNull { it.visualState == MealType.Ready }?.mealKey
                            // A slot found by meal key takes precedence over the first claimable slot
                            val slot = mk?.let(viewModel::findSlotByMealKey) ?: claimable
                            if (slot != null) viewModel.beginClaimFlow(slot)
                            else if (mk != null && !mk.isBlank()) viewModel.launchClaimRetry(mk, 60)
                        }
                    }
                }
            }
            else -> activity?.let { act ->
                val state = viewModel.uiState.value
                // Ignores taps while loading, while a reward video loads, or while a previous
                // rewardJob is still active, so jobs cannot overlap.
                if (state.loading || state.rewardVideoLoading || viewModel.rewardJob?.isActive == true) return@let
                val mk = viewModel.uiState.value.page.lastMealKey ?: return@let
                val lastAction = viewModel.uiState.value.page.lastAction
                viewModel.trackEvent("double_watch_ad", "mealKey=$mk,lastAction=$lastAction,recordId=${viewModel.recordId}")
                viewModel.eventTracker.showToast(10053, "${com.bumptech.glide.c_2.h(10053)}: source=eat,mealKey=$mk,lastAction=$lastAction,recordId=${viewModel.recordId}")
                // A "multiplier" last action gives up instead; otherwise the launched job is kept
                // in rewardJob for the guard above.
                if (lastAction == "multiplier") viewModel.onGiveUpClicked()
                else viewModel.rewardJob = viewModel.viewModelScope.launch { EatMealDoubleAction(viewModel, mk, act).run() }
            }
        }
    }
}
