package com.fendano.ysmfxs

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.AnnotatedString
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.Signature
import com.tencent.mm.opensdk.constants.Build
import android.os.Bundle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.tencent.mm.opensdk.modelmsg.SendAuth
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** WeChat login from the Mine tab's login pill. */
@RunWith(RobolectricTestRunner::class)
class WechatLoginTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private fun openLogin(): AppRun {
        app.launchAgreeing(null, "我的").tap("我的").waitFor("一键登录领现金").settle(2_000)
        // The login pill: a button whose label is an image only, first in the Mine tab.
        compose.onAllNodes(hasClickAction() and
            SemanticsMatcher.expectValue(SemanticsProperties.Text, listOf(AnnotatedString(""))) and
            hasAnyAncestor(hasScrollAction() and hasAnyDescendant(hasText("VIP1"))))[0].performClick()
        return app.waitFor("手机号登录")
    }

    @After fun close() = app.close()

    /** The agreement is asked first; on a phone without WeChat the login stops there and nothing reaches the server. */
    @Test fun wechatLoginNeedsWechatOnThePhone() {
        openLogin()
        compose.onAllNodes(hasText("微信登录") and hasClickAction())[0].performClick()
        app.waitFor("确定").tap("确定").waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
        assertTrue(server.calls.none { it.contains("wechat-login") })
    }

    /** WeChat's answer to the login request, sent to the app's WXEntryActivity as WeChat sends it. */
    private fun answerFromWechat(code: String, state: String) {
        val extras = Bundle()
        SendAuth.Resp().apply { errCode = 0; this.code = code; this.state = state }.toBundle(extras)
        val content = "weixin://sendresp"
        val sdkVersion = Build.SDK_INT
        val intent = Intent().setClassName(ApplicationProvider.getApplicationContext<Application>(), "com.fendano.ysmfxs.wxapi.WXEntryActivity")
            .putExtras(extras)
            .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
            .putExtra("_mmessage_content", content)
            .putExtra("_mmessage_sdkVersion", sdkVersion)
            .putExtra("_mmessage_appPackage", "com.tencent.mm")
            .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, sdkVersion, "com.tencent.mm"))
        ActivityScenario.launch<Activity>(intent)
    }

    /** With WeChat on the phone the request goes to WeChat; its answer's code logs the user in on the server. */
    @Test fun wechatAnswerLogsTheUserIn() {
        installWechat()
        openLogin()
        compose.onAllNodes(hasText("微信登录") and hasClickAction())[0].performClick()
        app.waitFor("确定").tap("确定")
        val shadowApp = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var request: Intent? = null
        app.waitUntil("request sent to WeChat") {
            request = request ?: shadowApp.nextStartedActivity?.takeIf { it.component?.packageName == "com.tencent.mm" }
            request != null
        }
        answerFromWechat("wx-code-1", request!!.getStringExtra("_wxapi_sendauth_req_state")!!)
        app.waitUntil("logged in with the code") { server.stored["app/auth/wechat-login"] != null }
        assertEquals("wx-code-1", server.stored["app/auth/wechat-login"]!!.asJsonObject.get("code").asString)
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()

        /**
         * WeChat on the phone: its package, signed with the certificate the SDK checks (read from the
         * SDK's own class, as WeChat's APK carries it).
         */
        fun installWechat() {
            val sdk = WechatLoginTest::class.java.classLoader!!.getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")!!
                .readBytes().toString(Charsets.ISO_8859_1)
            val info = PackageInfo().apply {
                packageName = "com.tencent.mm"
                applicationInfo = ApplicationInfo().apply { packageName = "com.tencent.mm" }
                @Suppress("DEPRECATION")
                signatures = arrayOf(Signature(Regex("308202eb[0-9a-f]+").find(sdk)!!.value))
            }
            shadowOf(ApplicationProvider.getApplicationContext<Application>().packageManager).installPackage(info)
        }
    }
}
