/*
 * One collector serves three flows, and kind chooses how each value updates the owner. Kind 0
 * stores a user's coin as a string, kind 1 stores a review-mode boolean, and any other kind stores
 * the number as the rewarded eCPM.
 */
package com.zq.zqbao.feature.caipu

import com.zq.zqbao.data.local.db.entity.UserEntity
import kotlinx.coroutines.flow.FlowCollector

class UserStateCollector(
    private val owner: CaipuFeedViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val user = value as UserEntity?
                val fen = (user?.coin ?: 0.0).toLong()
                // A coin of 12.9 truncates to 12 and becomes "12". A null user or a negative coin
                // gives "0".
                owner.reviewFkState.value = if (fen >= 0L) fen.toString() else "0"
            }
            1 -> {
                // Only 1 turns review mode on. A value of 0, 2 or anything else turns it off.
                val fk = (value as Number).toInt()
                val isRv = fk == 1
                if (owner.reviewModeState.value != isRv) {
                    // Log message only; nothing is printed.
                    "菜谱首页审核模式状态更新: fk=$fk, isReviewMode=$isRv"
                }
                owner.reviewModeState.value = isRv
            }
            else -> {
                val yuan = (value as Number).toDouble()
                owner.rewardedEcpmState.value = yuan
                val dh = owner.dhRateState.value
                // Log message only; nothing is printed.
                "首页红包最低金币判断eCPM更新: rewardedEcpmYuan=$yuan, dhRate=$dh"
            }
        }
    }
}
