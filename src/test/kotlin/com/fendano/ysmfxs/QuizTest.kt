package com.fendano.ysmfxs

import android.app.Application
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasSetTextAction
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.settings.AppPreferences
import com.zq.zqbao.feature.question.QuestionViewModel3
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quiz page (route `question`): a question from the server, two options, the answer recorded. */
@RunWith(RobolectricTestRunner::class)
class QuizTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    private fun openQuiz(): AppRun {
        return app.launchAgreeing("question", "猕猴桃").waitFor("土豆")
    }

    @Test fun answeringRecordsTheAnswerAndShowsTheRemark() {
        openQuiz().tap("猕猴桃").waitUntil("answer recorded") { server.stored.containsKey("app/question/record") }
        val record = server.stored["app/question/record"]!!.asJsonObject
        assertEquals(11, record.get("questionId").asInt)
        assertTrue(record.get("isCorrect").asBoolean)
        app.waitFor("猕猴桃每百克")
    }

    /** With real names required, an answer waits for the check; a wrong ID number is refused before any request, one ending in x is sent with X. */
    @Test fun realNameIsCheckedBeforeTheAnswerCounts() {
        val config = server.seeded("app/user/config").getAsJsonArray("configList")
        config.add(JsonObject().apply { addProperty("name", "realNameRequired"); addProperty("value", "1") })
        try {
            openQuiz().tap("猕猴桃").waitFor("实名认证")
            val fields = compose.onAllNodes(hasSetTextAction())
            fields[0].performTextInput("张三")
            fields[1].performTextInput("12345")
            app.tap("提交").waitFor("请输入正确的身份证号码")
            assertFalse(server.calls.any { it.startsWith("POST app/twoauth/verify ") })
            fields[1].performTextReplacement("11010519491231002x")
            val recorded = server.calls.count { it.startsWith("POST app/question/record ") }
            app.tap("提交").waitUntil("answer recorded after the check") {
                server.calls.count { it.startsWith("POST app/question/record ") } > recorded
            }
            assertEquals("11010519491231002X", server.stored["app/twoauth/verify"]!!.asJsonObject.get("cardno").asString)
        } finally {
            config.remove(config.size() - 1)
        }
    }

    /** The categories (no screen shows them): the server's enabled types in their order, through the app's DI. */
    @Test fun questionCategoriesAreTheServersEnabledTypesInOrder() {
        openQuiz()
        val categories = ViewModelProvider(app.activity as ComponentActivity)[QuestionViewModel3::class.java].uiState
        app.waitUntil("categories from app/question/types") { !categories.value.loading && server.calls.any { it.startsWith("GET app/question/types ") } }
        assertEquals(listOf("科学", "历史"), categories.value.categories.map { it.name })
    }

    /** After three answers the red packet's drawn button plays the round's video; the server's confirmation over the socket shows its coins. */
    @Test fun theRoundsRedPacketPlaysItsVideoAndTheSocketConfirmsTheCoins() {
        openQuiz().tap("猕猴桃").waitFor("十个月").tap("十二个月").waitFor("西边").tap("东边").waitFor("放弃领取")
        // The button is drawn in the packet's picture; its tap area is the packet's one clickable without text.
        compose.onNode(hasClickAction() and hasAnyAncestor(isDialog()) and !hasText("放弃领取")).performClick()
        fun shownSession() = (server.stored["app/ad/watch-info"] as? JsonObject)
            ?.takeIf { it.get("adType")?.asString == "rewarded" }?.get("adSesssionId")?.asString
        app.waitUntil("rewarded video shown") { shownSession() != null }
        server.push("notification", JsonObject().apply {
            addProperty("event", "ad_reward"); addProperty("adSessionId", shownSession()); addProperty("coinAmount", 300)
        })
        // The app's time stands still while the push arrives, as it does on a phone: its price query, a second after the
        // video, comes later.
        app.waitUntil("reward popup of the confirmed coins", stepMillis = 0) { app.rewardPopupStarted(300.0) }
    }

    /** The music switched off and on again plays in the next quiz. */
    @Test fun musicSwitchedBackOnPlaysInTheNextQuiz() {
        // The music button is drawn: the quiz page's one clickable with neither text nor description.
        val music = compose.onNode(hasClickAction() and hasAnyAncestor(hasAnyDescendant(hasText("0/3")))
            and !hasText("", substring = true) and !hasContentDescription("", substring = true))
        val context = ApplicationProvider.getApplicationContext<Application>()
        openQuiz()
        music.performClick()
        app.waitUntil("music setting stored off") { !AppPreferences(context).isBgMusicEnabled() }
        music.performClick()
        app.waitUntil("music setting stored on") { AppPreferences(context).isBgMusicEnabled() }.scenario.close()
        val services = shadowOf(context)
        generateSequence { services.nextStartedService }.count() // the first quiz's music starts and stops
        openQuiz()
        assertTrue(generateSequence { services.nextStartedService }.any { it.action == "com.zq.zqbao.media.ACTION_START" })
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
