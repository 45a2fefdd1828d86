package com.fendano.ysmfxs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The reader's exit effect (ReaderExitDisposable) from the app's start. */
@RunWith(RobolectricTestRunner::class)
class NovelMoreTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)

    @After fun close() = app.close()
    private val server get() = AppRun.server

    /** The reader leaving composition without its back action (the activity recreated) still ends the reading session. */
    @Test fun readerLeavingCompositionEndsTheReadingSession() {
        val book = server.seeded("app/novel/home").getAsJsonObject("goodBooks").getAsJsonArray("books")[0].asJsonObject
        val bookId = book.get("bookId").asLong
        val chapter = server.seeded("app/novel/books/$bookId/chapters").getAsJsonArray("chapters")[0].asJsonObject
        fun sent(type: String) = server.frames.count { it.get("type").asString == type && it.getAsJsonObject("data").get("bookId").asLong == bookId }
        app.launchAgreeing(null, "我的").waitFor(book.get("title").asString)
        // A book may be listed in the ranking and the recommendations: the first one.
        compose.onAllNodesWithText(book.get("title").asString)[0].performClick()
        app.settle(200).waitFor(chapter.get("title").asString).tap(chapter.get("title").asString)
            .waitUntil("reading start sent") { sent("novel.reading.start") > 0 }
        val exits = sent("novel.reading.exit")
        app.scenario.recreate()
        app.waitUntil("reading exit sent") { sent("novel.reading.exit") > exits }
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
