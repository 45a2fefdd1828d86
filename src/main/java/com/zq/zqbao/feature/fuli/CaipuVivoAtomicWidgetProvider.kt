/*
 * Receives broadcasts and only logs the action together with the concrete receiver subclass.
 */
package com.zq.zqbao.feature.fuli

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.support.AppLog

/**
 * vivo 原子组件广播入口。
 *
 * 该链路独立于标准 `AppWidgetProvider`，目前只记录收到的广播。
 */
open class CaipuVivoAtomicWidgetProvider : BroadcastReceiver() {
    final override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action.orEmpty()
        // Gives the runtime subclass name, e.g. CaipuVivoSignAtomicWidgetProvider, so each log
        // line shows which receiver got the broadcast.
        val currentProvider = javaClass.simpleName
        AppLog.d("收到 vivo 原子组件广播: provider=$currentProvider, action=$action")
    }

    companion object {
        // 默认卡位索引
        @JvmField
        val DEFAULT_INDEX = 0
    }
}
