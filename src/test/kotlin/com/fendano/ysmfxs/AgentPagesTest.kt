package com.fendano.ysmfxs

import android.content.ClipboardManager
import android.content.pm.PackageManager
import android.provider.MediaStore
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.alipay.sdk.app.AuthTask
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowToast

/** The referral centre's share panel, explain dialog and reward tab, reached from the Mine tab. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class AgentPagesTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    /** The banner is the home's only tappable element with neither text nor description: it opens the share panel. */
    private fun openSharePanel(): AppRun {
        app.openAgentHome(compose)
        compose.onAllNodes(hasClickAction() and SemanticsMatcher.keyNotDefined(SemanticsProperties.Text) and
            SemanticsMatcher.keyNotDefined(SemanticsProperties.ContentDescription) and
            hasAnyAncestor(hasScrollAction() and hasAnyDescendant(hasText("邀请统计"))))[0].performClick()
        return app.waitFor("复制邀请码")
    }

    @After fun close() = app.close()

    /** The home's invite banner opens the share panel; 复制邀请码 puts the server's invite code on the clipboard. */
    @Test fun shareInviteCopiesTheCode() {
        openSharePanel().tap("复制邀请码")
        app.waitUntil("code copied") { ShadowToast.getTextOfLatestToast() == "邀请码已复制" }
        val clip = app.activity.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals("A1001", clip.getItemAt(0).text.toString())
    }

    /** 保存图片 asks for the media permission first; once it is granted the poster goes to the album. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the poster is drawn for real, as on a phone
    @Test fun sharePosterGoesToTheAlbumOnceThePermissionIsGranted() {
        openSharePanel()
        // Robolectric draws a window only when asked: one frame records the poster's layer, as the screen would.
        app.capture(java.io.File("target/agent-share.png"))
        app.tap("保存图片")
        var request: ShadowActivity.PermissionsRequest? = null
        app.waitUntil("permission asked") { request = shadowOf(app.activity).lastRequestedPermission; request != null }
        val asked = request!!.requestedPermissions
        shadowOf(app.activity.application).grantPermissions(*asked)
        app.activity.onRequestPermissionsResult(request!!.requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED })
        // The poster goes to the media store under the share tag (Robolectric keeps no media files, so the app then says 保存失败).
        app.waitUntil("poster handed to the album") {
            shadowOf(app.activity.contentResolver).insertStatements.any {
                it.uri == MediaStore.Images.Media.EXTERNAL_CONTENT_URI &&
                    it.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME).startsWith("agent_invite_share_")
            }
        }
    }

    /** Income statistics: the team card's info icon opens the explain text of app/agent/income-explain. */
    @Test fun incomeStatsExplainDialog() {
        app.openAgentHome(compose).tap("收益统计").waitFor("仅展示近30天账单").settle(1_000)
        compose.onNodeWithContentDescription("说明").performClick()
        app.waitFor("推广收益来自直接邀请的好友。").tap("我知道了")
        app.waitUntil("dialog closed") { !app.shows("推广收益来自直接邀请的好友。") }
        assertTrue(server.calls.any { it.startsWith("GET app/agent/income-explain ") })
    }

    /** The invitation list's reward tab shows the reward records of app/agent/invitation. */
    @Test fun invitationRewardTab() {
        app.openAgentHome(compose).tap("我的邀请").waitFor("好友2002").settle(1_000).tap("奖励明细")
        app.waitFor("邀请奖励-提现用户2002")
    }

    /** The invitation list pages: 加载更多 asks for the next page and appends its friends. */
    @Test fun invitationListLoadsTheNextPage() {
        val invitation = server.seeded("app/agent/invitation")
        invitation.addProperty("totalPromotion", 2)
        fun pages() = server.calls.count { it.startsWith("GET app/agent/invitation ") }
        try {
            app.openAgentHome(compose).tap("我的邀请").waitFor("好友2002").settle(1_000)
            val before = pages()
            app.tap("加载更多").waitUntil("next page shown") { compose.onAllNodes(hasText("好友2002", substring = true)).fetchSemanticsNodes().size == 2 }
            assertEquals(before + 1, pages())
        } finally {
            invitation.addProperty("totalPromotion", 1)
        }
    }

    /** Loading more reward records leaves the promotion tab's friends as they were. */
    @Test fun rewardPageKeepsThePromotionList() {
        val invitation = server.seeded("app/agent/invitation")
        val friend = invitation.getAsJsonArray("promotionRecords")[0].asJsonObject
        invitation.addProperty("totalReward", 2)
        try {
            app.openAgentHome(compose).tap("我的邀请").waitFor("好友2002").settle(1_000).tap("奖励明细")
            app.waitFor("邀请奖励-提现用户2002")
            friend.addProperty("displayName", "好友3003")
            app.tap("加载更多").waitUntil("next reward page shown") { compose.onAllNodes(hasText("邀请奖励-提现用户2002", substring = true)).fetchSemanticsNodes().size == 2 }
            app.tap("推广明细").waitFor("好友2002")
            assertFalse(app.shows("好友3003"))
        } finally {
            invitation.addProperty("totalReward", 1)
            friend.addProperty("displayName", "好友2002")
        }
    }

    /** A withdrawal the server wants bound to WeChat stops, on a phone without WeChat, with 请先安装微信 and is not sent again. */
    @Test fun walletWithdrawalNeedsWechatForTheBind() {
        val answer = server.seededPost("app/agent/withdraw/cash")
        answer.addProperty("needWechatAuth", true)
        answer.addProperty("wechatAuthMode", "bind")
        val before = server.calls.size
        try {
            app.openAgentHome(compose).tap("我的钱包").waitFor("立即提现").waitFor("10").tap("立即提现")
            app.waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "请先安装微信" }
            app.settle(1_000)
            assertEquals(1, server.calls.drop(before).count { it.startsWith("POST app/agent/withdraw/cash ") })
            assertTrue(server.calls.none { it.contains("wechat-login") })
        } finally {
            answer.remove("needWechatAuth")
            answer.remove("wechatAuthMode")
        }
    }

    /** The server asks for an Alipay authorisation: Alipay's auth code goes to the server, then the withdrawal is sent again. */
    @Test fun walletAlipayWithdrawalIsAuthorisedFirst() {
        val answer = server.seededPost("app/agent/withdraw/cash")
        answer.addProperty("needAlipayAuth", true)
        answer.addProperty("authInfo", "apiname=com.alipay.account.auth&target_id=a1")
        AuthTask.answer = { answer.remove("needAlipayAuth"); mapOf("resultStatus" to "9000", "result" to "auth_code=agent-code&user_id=2088") }
        val before = server.calls.size
        try {
            app.openAgentHome(compose).tap("我的钱包").waitFor("立即提现").tap("支付宝").tap("立即提现")
            app.waitUntil("authorised and sent again") { server.calls.drop(before).count { it.startsWith("POST app/agent/withdraw/cash ") } == 2 }
            assertEquals("agent-code", server.stored["app/withdraw/alipay-auth"]!!.asJsonObject.get("authCode").asString)
            assertEquals(2, server.stored["app/agent/withdraw/cash"]!!.asJsonObject.get("type").asInt)
        } finally {
            answer.remove("needAlipayAuth")
            answer.remove("authInfo")
        }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
