package com.zalratec.app.feature.main

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri

/**
 * Contact customer service: opens the dialer with the support number, as the teen lock dialog's
 * "忘记密码？联系客服" link (TeenLockDialogContent) does. The call itself is not placed.
 */
fun openCustomerService(context: Context) {
    val intent = Intent(Intent.ACTION_DIAL).apply {
        data = "tel:4009999999".toUri()
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(intent)
}
