/*
 * Copies the repository's guide entries into taskListState's guideItems. On failure it only logs a
 * warning, so the existing guide items stay unchanged.
 */
package com.zq.zqbao.feature.fuli

import android.util.Log
import kotlinx.coroutines.flow.update

internal suspend fun FuliViewModel.loadShortcutConfig() {
    repository.getFuliGuideEntries()
        .onSuccess { entries ->
            taskListState.update { state ->
                state.copy(guideItems = entries)
            }
        }
        .onFailure { error ->
            Log.w(FuliViewModel.FULI_PAGE_TAG, "福利页快捷入口使用本地默认配置: ${error.message}")
        }
}
