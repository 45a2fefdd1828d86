package com.zq.zqbao.feature.fuli

import android.app.Activity
import com.zq.zqbao.data.remote.model.FuliMoreConfigItem

/** The welfare page's actions that FuliActionHandler carries out. */
internal interface FuliActionHandlerContract {
    fun openCommentSheet(task: CommentSheetState)
    fun openSpinWheel(currentActivity: Activity?)
    fun claimCompleteReward(reward: Double)
    fun showVipList(tabIndex: Int)
    fun handleMoreWelfareAction(item: FuliMoreConfigItem)
}
