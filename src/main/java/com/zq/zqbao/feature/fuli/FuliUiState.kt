/*
 * Holds one immutable snapshot of everything the page renders, along with its loading flag and
 * optional error text.
 */
package com.zq.zqbao.feature.fuli

import com.zq.zqbao.data.remote.model.FuliConfig
import com.zq.zqbao.data.remote.model.FuliGuideItem
import com.zq.zqbao.data.remote.model.FuliHeader
import com.zq.zqbao.data.remote.model.FuliSignConfig
import com.zq.zqbao.data.remote.model.FuliSignState
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.PmdMessageItem

/**
 * As a data class, it is changed through copy, and equals compares every field, so identical
 * snapshots compare equal.
 */
data class FuliUiState(
    val isLoading: Boolean,
    val fuliName: String,
    val header: FuliHeader,
    val fuliConfig: FuliConfig,
    val signConfig: FuliSignConfig,
    val signState: FuliSignState,
    val sectionTitle: String,
    val tasks: List<FuliTaskItem>,
    val guideItems: List<FuliGuideItem>,
    val countdownState: FuliCountdownState,
    val marqueeMessages: List<PmdMessageItem>,
    val isMarqueeDismissedInSession: Boolean,
    val errorMessage: String?
)
