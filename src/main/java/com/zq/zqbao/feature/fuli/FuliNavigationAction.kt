/*
 * Switches between pages named by strings by writing those names into two shared states, with the
 * step chosen by the mode fixed at construction. Each step first reports an event or a navigation
 * to the view model, then updates the states.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.MutableState

class FuliNavigationAction(
    private val mode: Int,
    private val viewModel: FuliViewModel,
    private val sourceState: MutableState<String>,
    private val destinationState: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            // If the source is already "LevelDesc", "Main" is stored instead; from "Withdraw", the
            // destination becomes "Withdraw" and the source "LevelDesc".
            0 -> {
                val currentPage = sourceState.value
                viewModel.reportEvent(10003, "source=${currentPage}")
                destinationState.value = if (currentPage != "LevelDesc") currentPage else "Main"
                sourceState.value = "LevelDesc"
            }

            // Modes 1, 3 and 4 report the named page and copy the source into the destination.
            1 -> {
                viewModel.reportNavigation("Withdraw")
                destinationState.value = sourceState.value
            }

            2 -> {
                viewModel.reportEvent(10001, "source=member_withdraw_watch_video")
                sourceState.value = "Withdraw"
                destinationState.value = "NonMemberWithdraw"
            }

            3 -> {
                viewModel.reportNavigation("NonMemberWithdraw")
                destinationState.value = sourceState.value
            }

            4 -> {
                viewModel.reportNavigation("AccountDetail")
                destinationState.value = sourceState.value
            }

            5 -> {
                viewModel.reportNavigation("LevelDesc")
                destinationState.value = if (sourceState.value != "LevelDesc") sourceState.value else "Main"
            }

            6 -> {
                viewModel.reportEvent(10001, "source=member_card")
                REWARD_AMOUNTS
                sourceState.value = "Main"
                destinationState.value = "Withdraw"
            }

            else -> {
                viewModel.reportEvent(10001, "source=non_member_income_card")
                REWARD_AMOUNTS
                sourceState.value = "Main"
                destinationState.value = "NonMemberWithdraw"
            }
        }
    }
}
