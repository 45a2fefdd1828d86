package com.fendano.ysmfxs

import androidx.activity.ComponentActivity
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTouchInput
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.Duration
import java.time.Instant
import java.util.TimeZone

/** The novel jobs from the home and bookshelf tabs: reading, progress, search, bookshelf and history. */
@RunWith(RobolectricTestRunner::class)
class NovelTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)

    @After fun close() = app.close()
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

    /** Starts the app on the home tab; the settings (and the consent) outlive a test in this JVM: agree only when asked. */
    private fun start(): AppRun {
        app.launchAgreeing(null, "我的")
        return app.waitFor(book.get("title").asString)
    }

    /** From the home tab to the text of the first chapter of the first recommended book. */
    private fun openFirstChapter(): AppRun {
        start()
        // From the catalog: the read button continues where an earlier test of this JVM left the book.
        val first = server.seeded("app/novel/books/$bookId/chapters").getAsJsonArray("chapters")[0].asJsonObject.get("title").asString
        tapFirst(book.get("title").asString).waitFor(first).tap(first)
        return app.waitFor(server.seeded("app/novel/chapters/$chapterId").get("content").asString.take(12))
    }

    @Test fun opensABookAndReadsItsFirstChapter() {
        openFirstChapter()
        assertTrue(server.calls.any { it.startsWith("GET app/novel/books/$bookId/chapters ") })
        assertTrue(server.calls.any { it.startsWith("GET app/novel/chapters/$chapterId ") })
        // The module status is asked once the novel screen starts.
        assertTrue(server.calls.any { it.startsWith("GET app/novel/status ") })
    }

    /** The reader leaving composition without its back action (the activity recreated) still ends the reading session. */
    @Test fun readerLeavingCompositionEndsTheReadingSession() {
        fun sent(type: String) = server.frames.count { it.get("type").asString == type && it.getAsJsonObject("data").get("bookId").asLong == bookId }
        openFirstChapter().waitUntil("reading start sent") { sent("novel.reading.start") > 0 }
        val exits = sent("novel.reading.exit")
        app.scenario.recreate()
        app.waitUntil("reading exit sent") { sent("novel.reading.exit") > exits }
    }

    @Test fun readingProgressIsSavedAndReadBack() {
        server.stored.remove("app/novel/reading-progress")
        openFirstChapter().waitUntil("progress saved") { server.stored.containsKey("app/novel/reading-progress") }
        val saved = server.stored["app/novel/reading-progress"]!!.asJsonObject
        assertEquals(bookId, saved.get("bookId").asLong)
        assertEquals(chapterId, saved.get("chapterId").asLong)
        // Leaving the reader, the detail page offers to continue where the reading stopped.
        back()
        app.waitFor("仅缓存").tap("仅缓存").waitFor("继续阅读")
        assertTrue(server.calls.any { it.startsWith("GET app/novel/reading-progress/$bookId ") })
    }

    /** The reading time saved with the progress is UTC, on a phone in another zone too. */
    @Test fun readingTimeIsSavedInUtc() {
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))
        try {
            server.stored.remove("app/novel/reading-progress")
            openFirstChapter().waitUntil("progress saved") { server.stored.containsKey("app/novel/reading-progress") }
            val readAt = Instant.parse(server.stored["app/novel/reading-progress"]!!.asJsonObject.get("clientUpdatedAt").asString)
            assertTrue("read at $readAt, now ${Instant.now()}", Duration.between(readAt, Instant.now()).abs() < Duration.ofMinutes(5))
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    /**
     * Reading is reported over the socket; a tap on the right of the page turns to the next chapter and asks the
     * reward for the chapter read, and the reward the server grants shows as a coin burst.
     */
    @Test fun turningThePageClaimsTheChapterRewardAndShowsItsCoins() {
        fun sent(type: String) = server.frames.any { it.get("type").asString == type && it.getAsJsonObject("data").get("bookId").asLong == bookId }
        openFirstChapter().waitUntil("reading start sent") { sent("novel.reading.start") }
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(width * 0.85f, height * 0.2f)) }
        app.waitFor(server.seeded("app/novel/chapters/1002").get("content").asString.take(12))
            .waitUntil("chapter reward asked") { sent("novel.chapter.reward") }
        server.push("novel.chapter.reward", JsonObject().apply {
            addProperty("success", true)
            addProperty("grantedCoin", 30)
            addProperty("bookId", bookId)
            addProperty("chapterId", chapterId)
        })
        app.waitFor("+30", seconds = 20)
    }

    /** The reader's settings panel turns on paging with the volume keys; volume down then opens the next chapter. */
    @OptIn(ExperimentalTestApi::class)
    @Test fun volumeKeyTurnsThePageOnceTurnedOn() {
        openFirstChapter()
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(width * 0.5f, height * 0.2f)) }
        app.waitFor("音量键翻页")
        // The switches of the panel, in order: volume-key paging, then auto paging.
        compose.onAllNodes(isToggleable() and hasAnySibling(hasText("音量键翻页")))[0].performClick()
        back()
        app.settle(300)
        compose.onAllNodes(isRoot()).onFirst().performKeyInput { pressKey(Key.VolumeDown) }
        app.waitFor(server.seeded("app/novel/chapters/1002").get("content").asString.take(12))
    }

    /** The settings panel's next- and previous-chapter buttons (the reader's NextChapterClickHandler and PrevChapterAction). */
    @Test fun chapterButtonsOpenTheNextAndPreviousChapter() {
        fun menu() = compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(width * 0.5f, height * 0.2f)) }
        val first = openFirstChapter().let { server.seeded("app/novel/chapters/$chapterId").get("content").asString.take(12) }
        menu()
        app.waitFor("下一章").tap("下一章")
        app.waitFor(server.seeded("app/novel/chapters/1002").get("content").asString.take(12))
        menu()
        app.waitFor("上一章").tap("上一章").waitFor(first)
    }

    /** A ranking type chosen on the home asks the server for that ranking and its types; the chosen chip is selected. */
    @Test fun rankingTypeChosenLoadsItsRanking() {
        start().waitFor("热读榜")
        val before = server.calls.size
        tapFirst("热读榜").waitUntil("ranking asked") {
            server.calls.drop(before).let { c -> c.any { it.startsWith("GET app/novel/rankings ") } && c.any { it.startsWith("GET app/novel/ranking-meta ") } }
        }
        app.waitUntil("chip selected") { compose.onAllNodes(hasText("热读榜") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(app.shows(book.get("title").asString))
    }

    /** The home's "more" opens the full ranking with its own books; a category asks it again; a book's detail goes back to it. */
    @Test fun fullRankingListsItsOwnBooks() {
        val ranking = server.seeded("app/novel/rankings")
        val subtitle = ranking.get("subtitle").asString
        val first = ranking.getAsJsonArray("books")[0].asJsonObject
        val category = server.seeded("app/novel/ranking-meta").getAsJsonArray("categories")[0].asJsonObject.get("name").asString
        fun asked() = server.calls.count { it.startsWith("GET app/novel/rankings ") }
        val more = server.seeded("app/novel/home").getAsJsonObject("rankingPreview").get("moreText").asString
        start().waitFor(more).tap(more).waitFor(subtitle).waitFor(first.get("title").asString)
        val before = asked()
        app.tap(category).waitUntil("ranking asked again") { asked() > before }
        app.waitUntil("category chosen") { compose.onAllNodes(hasText(category) and isSelected()).fetchSemanticsNodes().isNotEmpty() }
        app.waitFor(first.get("title").asString).tap(first.get("title").asString).waitUntil("detail asked") { server.calls.any { it.startsWith("GET app/novel/books/${first.get("bookId").asLong} ") } }
        assertFalse(app.shows(subtitle))
        back()
        app.waitFor(subtitle)
    }

    /** The reader shows its banner, and its chest entry plays a rewarded video, both through the ad manager. */
    @Test fun readerShowsItsBannerAndPlaysTheChestVideo() {
        fun watched() = (server.stored["app/ad/watch-info"] as? JsonObject)?.get("adType")?.asString
        server.stored.remove("app/ad/watch-info")
        openFirstChapter().waitUntil("banner shown") { watched() == "banner" }
        // The chest entry sits on the right edge, halfway down the page.
        compose.onAllNodes(isRoot()).onFirst().performTouchInput { click(Offset(width - 40.dp.toPx(), height / 2f)) }
        app.waitUntil("rewarded video watched") { watched() == "rewarded" }
    }

    /** A keyword searched for lists the server's books, and is kept in the search history. */
    @Test fun searchListsBooksAndKeepsTheKeyword() {
        val placeholder = server.seeded("app/novel/home").getAsJsonObject("search").get("placeholder").asString
        val found = server.seeded("app/novel/books").getAsJsonArray("books")[0].asJsonObject.get("title").asString
        start().waitFor(placeholder).tap(placeholder)
            .waitUntil("search field") { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput("书店")
        app.tap("搜索").waitFor(found)
        assertTrue(server.calls.any { it.startsWith("GET app/novel/books ") })
        app.tap("返回").waitFor(placeholder).tap(placeholder).waitFor("搜索历史")
        assertTrue(app.shows("书店"))
    }

    /** The detail page adds the book to the shelf on the server, and takes it off again. */
    @Test fun bookshelfAddsAndRemovesABook() {
        start()
        tapFirst(book.get("title").asString).waitUntil("shelf button") { app.shows("加入书架") || app.shows("已在书架") }
        if (app.shows("已在书架")) app.tap("已在书架").waitFor("加入书架")
        app.tap("加入书架").waitUntil("book added") { server.stored.containsKey("app/novel/bookshelf") }
        assertEquals(bookId, server.stored["app/novel/bookshelf"]!!.asJsonObject.get("bookId").asLong)
        app.waitFor("已在书架").tap("已在书架").waitFor("加入书架")
            .waitUntil("book removed") { server.calls.any { it.startsWith("DELETE app/novel/bookshelf/$bookId ") } }
    }

    /** A book added on its detail page is listed on the shelf tab, whose batch removal takes it off the server's shelf. */
    @Test fun shelfTabListsAnAddedBook() {
        fun asked() = server.calls.count { it.startsWith("GET app/novel/bookshelf ") }
        server.stored.remove("app/novel/bookshelf")
        start()
        tapFirst(book.get("title").asString).waitFor("加入书架").tap("加入书架")
            .waitUntil("book added") { server.stored.containsKey("app/novel/bookshelf") }
        app.tap("返回").waitUntil("detail closed") { !app.shows("已在书架") }
        val before = asked()
        // The shelf as the server lists it replaces the one the app kept.
        app.tap("书架").waitUntil("shelf asked") { asked() > before }.settle(2_000)
        assertFalse(app.shows("书架空空如也"))
        app.tap("编辑")
        tapFirst(book.get("title").asString).tap("删除选中")
            .waitUntil("removed from the shelf") { server.stored.containsKey("app/novel/bookshelf/batch-remove") }
        assertEquals(listOf(bookId), server.stored["app/novel/bookshelf/batch-remove"]!!.asJsonObject.getAsJsonArray("bookIds").map { it.asLong })
    }

    /** The shelf tab's reading history lists the server's records; a batch removal sends the chosen ids. */
    @Test fun historyListsReadBooksAndRemovesTheChosenOnes() {
        val read = server.seeded("app/novel/history").getAsJsonArray("books")[0].asJsonObject
        start().tap("书架").waitFor("阅读历史").tap("阅读历史").waitFor(read.get("title").asString)
        app.tap("编辑").tap(read.get("title").asString).tap("删除选中")
            .waitUntil("history removed") { server.stored.containsKey("app/novel/history/batch-remove") }
        val ids = server.stored["app/novel/history/batch-remove"]!!.asJsonObject.getAsJsonArray("bookIds").map { it.asLong }
        assertEquals(listOf(read.get("bookId").asLong), ids)
        assertFalse(app.shows(read.get("title").asString))
    }

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
