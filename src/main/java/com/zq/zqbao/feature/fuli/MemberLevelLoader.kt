package com.zq.zqbao.feature.fuli

import android.util.Log
import com.app.feature.novel.ItemComparator

class MemberLevelLoader(
    private val owner: FuliLevelDescViewModel
) {
    suspend operator fun invoke() {
        val result = owner.repository.getVipLevels()
        result.onSuccess { levels ->
            if (levels.isNotEmpty()) {
                // Sorted once, so the state and the cache share the same order.
                val sortedLevels = levels.sortedWith(ItemComparator(FuliSortComparator(2), 7))
                owner.vipListState.value = sortedLevels
                // Cache the sorted levels as JSON
                val gsonStr = owner.gson.toJson(sortedLevels)
                owner.prefs.saveVipLevelsJson(gsonStr)
            }
        }.onFailure { error ->
            Log.e("嗞嗞[VipVM]", "请求会员等级接口失败: ${error.message}")
        }
        // Runs after success and failure alike; only a success counts as loaded.
        owner.vipListLoaded = result.isSuccess
        return
    }
}
