/*
 * Listens for broadcasts and acts only when the intent action equals the user refresh action
 * string; a null intent or any other action is ignored.
 */
package com.zq.zqbao.feature.mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * 用户数据刷新广播接收器
 */
class MineRefreshReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action == "com.fendano.ysmfxs.action.USER_REFRESH") {
            throw NullPointerException()
        }
    }
}
