/*
 * Stands in for the Alipay SDK's authorisation (com.alipay.sdk.app.AuthTask), which needs Alipay's
 * app or its gateway. Compiled with the tests only (app/pom.xml adds stubs/test as a test source), so
 * it comes ahead of the SDK's class on the test class path. Each test sets [AuthTask.answer].
 */
package com.alipay.sdk.app

import android.app.Activity

class AuthTask(@Suppress("UNUSED_PARAMETER") activity: Activity) {
    fun authV2(authInfo: String, showLoading: Boolean): Map<String, String> = answer(authInfo)

    companion object {
        /** Alipay's answer to an auth info; without a test's own, the answer without network (6002). */
        @Volatile var answer: (String) -> Map<String, String> = { mapOf("resultStatus" to "6002") }
    }
}
