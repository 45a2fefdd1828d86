package com.fendano.ysmfxs

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToIndex
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The vitality page (route `vitality`): the user's value, the records of `app/flow-meter/vitality-records`, the info dialog. */
@RunWith(RobolectricTestRunner::class)
class VitalityTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun showsTheValueAndTheRecords() {
        server.user.addProperty("vitality", 36)
        try {
            app.launchAgreeing("vitality", "元气明细").waitFor("广告收益").waitFor("36")
            // Direction 2 is a spending: shown with its minus.
            assertTrue(app.shows("+5") && app.shows("后台增加") && app.shows("-2"))
            assertTrue(server.calls.any { it.startsWith("GET app/flow-meter/vitality-records") })
            app.tap("ⓘ").waitFor("元气值用于解锁红包账户提现使用")
        } finally {
            server.user.addProperty("vitality", 0)
        }
    }

    /** All records fit on the first page: no "loading" footer stays under them. */
    @Test @Config(qualifiers = "w360dp-h780dp-xxhdpi") fun theLastPageShowsNoLoadingFooter() {
        app.launchAgreeing("vitality", "元气明细").waitFor("后台增加").settle(1_000)
        assertTrue(!app.shows("加载中.."))
    }

    private fun recordLoads() = server.calls.count { it.startsWith("GET app/flow-meter/vitality-records ") }
    private fun recordList() = compose.onNode(hasScrollToIndexAction() and hasAnyDescendant(hasText("广告收益")))

    /** Runs [test] with ten records seeded, a full first page; the seeded records come back after it. */
    private fun withAFullFirstPage(test: (records: JsonArray) -> Unit) {
        val records = server.seeded("app/flow-meter/vitality-records").getAsJsonArray("pageData")
        val seeded = records.deepCopy()
        (3..10).forEach { id -> records.add(records[0].deepCopy().asJsonObject.apply { addProperty("id", id) }) }
        try {
            test(records)
        } finally {
            while (records.size() > 0) records.remove(0)
            records.addAll(seeded)
        }
    }

    /** Scrolled to its end, a full first page asks for the second. */
    @Test fun theEndOfTheFirstPageAsksForTheSecond() = withAFullFirstPage {
        app.launchAgreeing("vitality", "元气明细").waitFor("后台增加").settle(1_000)
        val loads = recordLoads()
        recordList().performScrollToIndex(10)
        app.waitUntil("the next page asked") { recordLoads() > loads }
        assertEquals("page=2&pageSize=10", server.queries["app/flow-meter/vitality-records"])
        // Its load-more event is sent before the test ends (the reporter outlives it).
        app.waitUntil("the load-more reported") { server.stored["app/user-event/batch"].toString().contains("\"type\":6003") }
    }

    /** Past the last page, reaching the list's end again asks for no more: no load-more event (6003) goes out. */
    @Test fun theEndPastTheLastPageAsksForNoMore() = withAFullFirstPage { records ->
        server.stored.remove("app/user-event/batch")
        val batch = { server.stored["app/user-event/batch"] }
        val loadMores = { sent: Any? -> (sent as? JsonObject)?.getAsJsonArray("events")?.count { it.asJsonObject.get("type").asInt == 6003 } ?: 0 }
        val before = recordLoads()
        app.launchAgreeing("vitality", "元气明细")
        // Both first-page loads (the view model's and the screen's) answered, with no frame drawn since.
        app.waitUntil("the first page answered", stepMillis = 0) { recordLoads() == before + 2 }
        // The first page came with ten; the next, the last, has one.
        while (records.size() > 1) records.remove(records.size() - 1)
        app.waitFor("后台增加")
        val list = recordList()
        list.performScrollToIndex(10)
        app.waitUntil("the load-more reported") { loadMores(batch()) > 0 }.waitUntil("the last page in") { !app.shows("加载中..") }
        val reported = batch()
        list.performScrollToIndex(0)
        app.settle(500)
        list.performScrollToIndex(10)
        // The reporter sends what it queued every 8 s; a batch sent since carries no load-more.
        val until = System.currentTimeMillis() + 10_000
        app.waitUntil("a send passed") {
            batch().let { assertEquals(0, if (it === reported) 0 else loadMores(it)) }
            System.currentTimeMillis() > until
        }
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
