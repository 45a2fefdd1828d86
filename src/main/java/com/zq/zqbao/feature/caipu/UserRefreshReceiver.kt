/*
 * Ignores every broadcast except the USER_REFRESH action, and for that action throws a
 * NullPointerException out of onReceive.
 */
package com.zq.zqbao.feature.caipu

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class UserRefreshReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action != "com.fendano.ysmfxs.action.USER_REFRESH") return
        throw NullPointerException()
    }
}
