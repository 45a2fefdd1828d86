package com.fendano.ysmfxs

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.performTextInput
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The food diary (route `food`): the day page of `app/food/page`; a record added goes to `app/food/record/save` and shows. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class FoodTest {
    @get:Rule val compose = AppRun.composeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun addsAMealToTheDay() {
        app.launchAgreeing("food", "番茄炒蛋").waitFor("添加今日新饮食")
        assertFalse(app.shows("燕麦粥"))
        app.tap("添加今日新饮食").waitFor("确认添加")
        val fields = compose.onAllNodes(hasSetTextAction())
        // Each edit copies the form as last drawn: let it redraw before the next one.
        listOf("燕麦粥", "300", "350").forEachIndexed { i, text -> fields[i].performTextInput(text); app.settle(500) }
        app.tap("晚餐").settle(300)
        // The server keeps the record: its day page lists it from now on.
        val records = server.seeded("app/food/page").getAsJsonArray("records")
        records.add(JsonParser.parseString(server.seededPost("app/food/record/save").getAsJsonObject("record").toString()))
        try {
            app.tap("确认添加").waitUntil("record sent") { server.stored.containsKey("app/food/record/save") }
            val sent = server.stored["app/food/record/save"]!!.asJsonObject
            assertEquals("燕麦粥", sent.get("foodName").asString)
            assertEquals("dinner", sent.get("mealType").asString)
            assertEquals(350.0, sent.get("totalKcal").asDouble, 0.0)
            app.waitUntil("dialog closed") { !app.shows("食物名称") }.waitFor("燕麦粥").waitFor("350.0 kcal")
        } finally {
            records.remove(records.size() - 1)
        }
    }

    /** In the record list a row slides left to show its delete button, which sends the delete. */
    @Test fun swipedRecordIsDeleted() {
        app.launchAgreeing("food", "番茄炒蛋").tap("记录").waitFor("lunch • 2026-12-15 12:10")
        compose.onNodeWithText("番茄炒蛋").performTouchInput { swipeLeft() }
        app.settle(500)
        val list = server.seeded("app/food/records").getAsJsonArray("list")
        val row = list.remove(0)
        try {
            app.tap("删除").waitUntil("delete sent") { server.stored.containsKey("app/food/record/delete") }
            assertEquals(31L, server.stored["app/food/record/delete"]!!.asJsonObject.get("id").asLong)
            app.waitUntil("row gone") { !app.shows("番茄炒蛋") }
        } finally {
            list.add(row)
        }
    }

    /** 热量目标 offers the page's own target presets. */
    @Test fun targetDialogOffersThePagePresets() {
        val presets = server.seeded("app/food/page").getAsJsonObject("config").getAsJsonArray("targetPresets")
        presets.set(0, JsonPrimitive(1500))
        try {
            app.launchAgreeing("food", "番茄炒蛋").waitFor("热量目标").tap("热量目标").waitFor("修改每日目标")
            app.waitUntil("1500 offered") { compose.onAllNodes(hasText("1500")).fetchSemanticsNodes().isNotEmpty() }
        } finally {
            presets.set(0, JsonPrimitive(1800))
        }
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
