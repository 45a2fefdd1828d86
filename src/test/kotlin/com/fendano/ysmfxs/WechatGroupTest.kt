/*
 * Robolectric tests that drive the app through a Compose rule against a fake server, which is
 * started once per class and shared by its tests. The save test routes the media store to
 * AlbumStandIn and captures the image bytes the app writes. The rewarded test changes the seeded
 * status reply and restores it afterwards, because later tests read the same seed.
 */
package com.fendano.ysmfxs

import androidx.compose.ui.test.onAllNodesWithText
import android.app.Application
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import org.junit.After
import org.junit.Assert.assertTrue
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The WeChat group dialog (route `wechat_group`): the QR code is made by the server, drawn with ZXing and saved to the album. */
@RunWith(RobolectricTestRunner::class)
class WechatGroupTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun savesTheGroupQrCodeToTheAlbum() {
        val album = Robolectric.buildContentProvider(AlbumStandIn::class.java).create("media").get()
        val png = ByteArrayOutputStream()
        // Id 1 is the URI that AlbumStandIn returns for its first insert, so the app's writes land
        // in png.
        shadowOf(ApplicationProvider.getApplicationContext<Application>().contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), png)
        app.launchAgreeing(route = "wechat_group", shown = "「保存至手机」")
        app.waitUntil("status checked") { compose.onAllNodesWithText("保存").fetchSemanticsNodes().isNotEmpty() }
        app.tap("保存").waitUntil("QR requested") { server.stored.containsKey("app/wecom/group-join/qr") }
        app.waitUntil("a toast") { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
        assertEquals(1, album.inserted)
        assertTrue(png.size() > 0)
    }

    /** Once the reward was taken, the dialog says so and hands out no QR code. */
    @Test fun noQrCodeOnceRewarded() {
        val status = server.seeded("app/wecom/group-join/check-status")
        status.addProperty("alreadyRewarded", true)
        try {
            app.launchAgreeing(route = "wechat_group", shown = "已领取")
            // QR calls are counted before the tap, so the test checks that the tap adds none,
            // whatever the launch itself asked for.
            val asked = server.calls.count { it.startsWith("POST app/wecom/group-join/qr") }
            app.tap("已领取").settle(1000)
            assertEquals(asked, server.calls.count { it.startsWith("POST app/wecom/group-join/qr") })
        } finally {
            // This runs in finally so the shared seed is reset even when an assertion fails.
            status.addProperty("alreadyRewarded", false)
        }
    }

    @After fun close() = app.close()

    /** The phone's media store: it numbers the images inserted; their bytes go to the stream the test registers. */
    class AlbumStandIn : ContentProvider() {
        var inserted = 0
        override fun onCreate() = true
        // The pre-increment numbers the first insert 1, which matches the stream registered in the
        // test and the count asserted.
        override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, (++inserted).toLong())
        override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
