/*
 * Checks vendor push on a phone reported as Huawei: after the consent, the app reports its push
 * token to the server with the channel it chose, and a message handed straight to the Huawei push
 * service becomes a notification whose tap opens the main activity with the message's link.
 */
package com.fendano.ysmfxs

import android.app.Application
import android.app.NotificationManager
import androidx.test.core.app.ApplicationProvider
import com.huawei.hms.push.RemoteMessage
import com.zq.zqbao.push.receiver.HuaweiPushService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowBuild

/**
 * Vendor push on a Huawei phone. PushManager is initialised once per sandbox, so
 * this class runs in its own (native graphics) sandbox, where no other start has chosen a channel.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PushTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @After fun close() = app.close()

    @Test fun registersWithTheVendorReportsTheTokenAndNotifies() {
        // Set before the launch, so the start already sees a Huawei manufacturer when it picks the
        // channel.
        ShadowBuild.setManufacturer("HUAWEI")
        app.launch().waitFor("同意并继续").tap("同意并继续").waitFor("我的")
        // The report reaches the server after the start settles, so the test polls for it.
        app.waitUntil("push token reported") { server.stored["app/push/token"] != null }
        val report = server.stored["app/push/token"]!!.asJsonObject
        assertEquals("huawei", report.get("pushChannel").asString)

        // The service is created through Robolectric so it has a context; the message skips the
        // vendor SDK.
        val service = Robolectric.buildService(HuaweiPushService::class.java).create().get()
        service.onMessageReceived(RemoteMessage("m1", """{"title":"提现到账","content":"0.3元","type":3,"linkType":1,"linkValue":"walker"}""", null))
        val context = ApplicationProvider.getApplicationContext<Application>()
        // single() fails unless exactly one notification was posted.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("push_personal", shown.channelId)
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals("com.fendano.ysmfxs.MainActivity", tap.component!!.className)
        assertEquals("walker", tap.getStringExtra("push_link_value"))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
