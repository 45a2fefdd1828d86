package com.fendano.ysmfxs

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The novel jobs from the home tab: reading a chapter, and the reading progress kept on the server. */
@Ignore("the app's start (shell, data, mainnav parts) is not on integ yet")
@RunWith(RobolectricTestRunner::class)
class NovelTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private val book get() = server.seeded("app/novel/home").getAsJsonObject("goodBooks").getAsJsonArray("books")[0].asJsonObject
    private val bookId get() = book.get("bookId").asLong
    private val chapterId get() = server.seeded("app/novel/books/$bookId/chapters").getAsJsonArray("chapters")[0].asJsonObject.get("chapterId").asLong

    /** Taps the first element showing [text] (a book may be listed in the ranking and the recommendations). */
    private fun tapFirst(text: String): AppRun {
        compose.onAllNodesWithText(text)[0].performClick()
        return app.settle(200)
    }

    private fun back() = app.scenario.onActivity { (it as ComponentActivity).onBackPressedDispatcher.onBackPressed() }

    /** From the home tab to the text of the first chapter of the first recommended book. */
    private fun openFirstChapter(): AppRun {
        app.launch().waitUntil("start") { app.shows("同意并继续") || app.shows("我的") }
        if (app.shows("同意并继续")) app.tap("同意并继续")
        val title = book.get("title").asString
        app.waitFor(title)
        tapFirst(title).waitFor("开始阅读").tap("开始阅读")
        return app.waitFor(server.seeded("app/novel/chapters/$chapterId").get("content").asString.take(12))
    }

    @Test fun opensABookAndReadsItsFirstChapter() {
        openFirstChapter()
        assertTrue(server.calls.any { it.startsWith("GET app/novel/books/$bookId/chapters ") })
        assertTrue(server.calls.any { it.startsWith("GET app/novel/chapters/$chapterId ") })
    }

    @Test fun readingProgressIsSavedAndReadBack() {
        openFirstChapter().waitUntil("progress saved") { server.stored.containsKey("app/novel/reading-progress") }
        val saved = server.stored["app/novel/reading-progress"]!!.asJsonObject
        assertEquals(bookId, saved.get("bookId").asLong)
        assertEquals(chapterId, saved.get("chapterId").asLong)
        // Leaving the reader, the detail page offers to continue where the reading stopped.
        back()
        app.waitFor("仅缓存").tap("仅缓存").waitFor("继续阅读")
        assertTrue(server.calls.any { it.startsWith("GET app/novel/reading-progress/$bookId ") })
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
