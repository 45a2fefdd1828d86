package com.fendano.ysmfxs

import android.app.Application
import android.content.DialogInterface
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.test.core.app.ApplicationProvider
import app.settings.AppPreferences
import app.theme.themeDataStore
import com.google.gson.JsonNull
import com.google.gson.JsonParser
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Account settings (theme_settings) from the Mine tab's settings icon, and the server's style applied to the theme. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    /** The settings icon in the Mine tab's header: an image with an empty description. */
    private fun openSettings(): AppRun {
        app.launchAgreeing(null, "我的").tap("我的").waitFor("VIP1").settle(2_000)
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.expectValue(SemanticsProperties.ContentDescription, listOf("")))[0]
            .performClick()
        return app.waitFor("账号管理")
    }

    @After fun close() = app.close()

    /** A guest sees its name, id and no phone; logging out asks as a visitor exit, then saves the new guest session the server answers. */
    @Test fun guestSeesTheAccountAndLogsOut() {
        openSettings().waitFor("游客1001").waitFor("未绑定").waitFor(server.user.get("uid").asString)
        app.tap("退出登录")
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("从当前游客身份退出账号，是否继续操作？", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.waitUntil("logged out") { ShadowToast.getTextOfLatestToast() == "已退出登录" }
        // The old token was dropped by the logout; the one saved is the new guest's.
        assertTrue(AppPreferences(ApplicationProvider.getApplicationContext<Application>()).getAccessToken() in server.tokens)
    }

    /** Cancellation asks first; dismissing sends nothing, confirming cancels the account on the server. */
    @Test fun accountCancellationAsksFirst() {
        openSettings().tap("注销账号").waitFor("确认注销").tap("取消").settle(500)
        assertTrue(server.calls.none { it.startsWith("POST app/user/cancel ") })
        app.tap("注销账号").waitFor("确认注销").tap("确认注销")
            .waitUntil("cancelled on the server") { server.calls.any { it.startsWith("POST app/user/cancel ") } }
    }

    /** The version check's styleObj becomes the theme's primary colour. */
    @Test fun serverStyleIsAppliedToTheTheme() {
        val check = server.seeded("app/version/check")
        check.add("styleObj", JsonParser.parseString("""{"fontColor": "#FF3366", "fontStyle": "Bold"}"""))
        try {
            app.launchAgreeing(null, "我的")
            val store = ApplicationProvider.getApplicationContext<Application>().themeDataStore
            app.waitUntil("style stored") {
                runBlocking { store.data.first()[longPreferencesKey("custom_primary_argb")] } == 0xFFFF3366L
            }
        } finally {
            check.add("styleObj", JsonNull.INSTANCE)
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
