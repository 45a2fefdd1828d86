/*
 * Fetches settings through the view model's user repository and applies the result to the view
 * model's state. On success it stores the vip card list, stamps lastActionTime, copies the coin,
 * cash and eCPM values from adGate, and refreshes the reward state and header. On failure it
 * copies the same adGate values, refreshes the reward state and logs the error. In both cases
 * hasPendingAction is cleared afterwards.
 */
package com.zq.zqbao.feature.fuli

import android.util.Log
import com.zq.zqbao.data.remote.model.AppInitConfigResponse

class RefreshFuliUserInfo(
    private val viewModel: FuliViewModel
) {
    suspend fun invoke() {
        val result: Result<AppInitConfigResponse> = viewModel.userRepository.fetchSettings()
        val onSuccess = {
            result.onSuccess { resp ->
                viewModel.cardListState.value = resp.vipList
                viewModel.lastActionTime = System.currentTimeMillis()

                val gate = viewModel.adGate
                viewModel.advCoinState.value = gate.getAdvCoin()
                viewModel.floatingIconState.value = gate.getAdvCash()
                viewModel.exchangeRate.value = gate.getRewardedEcpmYuan()

                viewModel.refreshRewardState()
                viewModel.updateHeader()
            }
        }
        val onFailure = {
            result.onFailure { err ->
                // 与 onSuccess 对称：更新金币/红包/卡片进度，然后 refreshRewardState() 在成功与失败路径都执行
                val gate = viewModel.adGate
                viewModel.advCoinState.value = gate.getAdvCoin()
                viewModel.floatingIconState.value = gate.getAdvCash()
                viewModel.exchangeRate.value = gate.getRewardedEcpmYuan()
                viewModel.refreshRewardState()
                Log.w("Fuli", "刷新福利页用户信息失败: ${err.message}")
            }
        }
        // Both lambdas run, but Result.onSuccess and Result.onFailure each act only on their own
        // case, so exactly one branch takes effect.
        onSuccess()
        onFailure()

        // Reset once per call, after whichever branch ran.
        viewModel.hasPendingAction = false
    }
}
