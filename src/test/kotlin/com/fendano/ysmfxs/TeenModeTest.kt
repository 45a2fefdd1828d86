package com.fendano.ysmfxs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Teen mode: turned on with a guardian password; the daily limit locks the app until that password is verified. */
@RunWith(RobolectricTestRunner::class)
class TeenModeTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private fun toastIs(text: String) = ShadowToast.getTextOfLatestToast() == text

    /** The teen_mode route, opened as TeenModeLauncher opens it, once the server's state has loaded (the button stops showing 处理中...). */
    private fun openTeenMode(): AppRun =
        app.launchAgreeing("teen_mode", "青少年模式未开启").waitUntil("the server's state loaded") { !app.shows("处理中...") }

    private fun setPassword(first: String, second: String) {
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextReplacement(first)
        fields[1].performTextReplacement(second)
        app.tap("确定")
    }

    /** Each test begins with the stand-in's teen mode off, as seeded. */
    @Before fun resetServer() { AppRun.startServer() }

    @After fun close() = app.close()

    /** The agreement comes first, a password of 4-16 characters twice, then the server turns the mode on; off takes that password only. */
    @Test fun teenModeTurnsOnAndOffWithAGuardianPassword() {
        openTeenMode().tap("开启青少年模式").waitUntil("agreement asked") { toastIs("请先同意《儿童个人信息保护规则》") }
        app.tap("同意《儿童个人信息保护规则》").tap("开启青少年模式").waitFor("设置关闭密码")
        setPassword("12", "12")
        app.waitUntil("short password refused") { toastIs("请设置4-16位密码") }
        setPassword("1234", "4321")
        app.waitUntil("mismatch refused") { toastIs("两次输入的密码不一致") }
        assertTrue(server.calls.none { it.startsWith("POST app/user/teen-mode/enable ") })
        setPassword("1234", "1234")
        app.waitFor("青少年模式已开启")
        assertEquals("1234", server.stored["app/user/teen-mode/enable"]!!.asJsonObject.get("password").asString)
        // Turning it off asks for that password, which the server checks: a wrong one leaves the mode on.
        app.tap("关闭青少年模式").waitFor("输入密码关闭")
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("0000")
        app.tap("确定").waitUntil("wrong password refused") { toastIs("密码错误") }
        assertTrue(app.shows("青少年模式已开启"))
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("1234")
        app.tap("确定").waitFor("青少年模式未开启")
        assertEquals("1234", server.stored["app/user/teen-mode/disable"]!!.asJsonObject.get("password").asString)
    }

    /** With a one-minute limit the lock shows after a minute of use; a wrong password keeps it, the right one unlocks the day. */
    @Test fun dailyLimitLocksUntilTheGuardianPasswordIsVerified() {
        val limit = server.seeded("app/user/config").getAsJsonArray("configList")
            .map { it.asJsonObject }.first { it.get("name").asString == "teenTimeLockMinutes" }
        limit.addProperty("value", "1")
        try {
            openTeenMode().tap("同意《儿童个人信息保护规则》").tap("开启青少年模式").waitFor("设置关闭密码")
            setPassword("1234", "1234")
            app.waitFor("青少年模式已开启").waitFor("请输入监护人密码继续使用", seconds = 120)
            val field = compose.onAllNodes(hasSetTextAction())
            field[field.fetchSemanticsNodes().size - 1].performTextInput("0000")
            app.tap("确定").waitFor("密码校验失败")
            field[field.fetchSemanticsNodes().size - 1].performTextReplacement("1234")
            app.tap("确定").waitUntil("unlocked") { !app.shows("请输入监护人密码继续使用") }
            assertEquals("1234", server.stored["app/user/teen-mode/verify-password"]!!.asJsonObject.get("password").asString)
        } finally {
            limit.addProperty("value", "40")
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
