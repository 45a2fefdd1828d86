package com.fendano.ysmfxs.feature.auth

import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.feature.caipumine.MineViewModel
import com.zq.zqbao.feature.vip.VipLevelViewModel
import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow collector its callers share, picked by [kind]:
 * 1 hands each page index to the `(Int) -> Unit` owner, 3 runs the `() -> Unit` owner for each event,
 * 4 stores each current user in the Mine tab's view model, 8 in the VIP level view model.
 */
class AuthEventCollector(private val owner: Any?, private val kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> (owner as (Int) -> Unit)(value as Int)
            3 -> (owner as () -> Unit)()
            4 -> (owner as MineViewModel).currentUserState.value = value as UserEntity?
            8 -> (owner as VipLevelViewModel)._user.value = value as UserEntity?
            else -> throw IllegalArgumentException("no collector of kind $kind")
        }
    }
}
