package com.alipay.sdk.app

import android.app.Activity

/**
 * Test stand-in for Alipay's AuthTask, ahead of the SDK's own on the test class path: the SDK's
 * authorisation needs Alipay's app or its gateway, and a test has neither. Each test sets [answer].
 */
class AuthTask(@Suppress("UNUSED_PARAMETER") activity: Activity) {
    fun authV2(authInfo: String, showLoading: Boolean): Map<String, String> = answer(authInfo)

    companion object {
        /** Alipay's answer to an auth info; without a test's own, the answer without network (6002). */
        @Volatile var answer: (String) -> Map<String, String> = { mapOf("resultStatus" to "6002") }
    }
}
