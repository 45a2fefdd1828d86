package com.fendano.ysmfxs

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Recipe search (route `caipu_search`): a history word searches the server, a result opens its detail. */
@RunWith(RobolectricTestRunner::class)
class RecipeTest {
    @get:Rule val compose = createEmptyComposeRule()
    private val app = AppRun(compose)
    private val server get() = AppRun.server

    @Test fun searchOpensTheRecipeWithItsIngredients() {
        app.launchAgreeing("caipu_search", "搜索")
        app.waitFor("鸡蛋").tap("鸡蛋").waitFor("西红柿炒鸡蛋")
        assertTrue(server.calls.any { it.startsWith("GET app/caipu/search ") })
        compose.onAllNodes(androidx.compose.ui.test.hasText("西红柿炒鸡蛋", substring = true))[0]
            .performClick()
        app.waitFor("食材用料").waitFor("2个")
        assertTrue(server.calls.any { it.startsWith("GET app/caipu/detail ") })
    }

    /** My collection (route `caipu_my_collection`) lists the collected recipes of app/caipu/list. */
    @Test fun myCollectionListsTheCollectedRecipes() {
        app.launchAgreeing("caipu_my_collection", "红烧肉").waitFor("五花肉")
        assertTrue(server.calls.any { it.startsWith("GET app/caipu/list ") })
    }

    /** A recipe without a valid id (0) is not asked for: its page shows the failed state at once. */
    @Test fun aRecipeWithoutAValidIdShowsTheFailureWithoutARequest() {
        val list = server.seeded("app/caipu/search").getAsJsonArray("list")
        list.add(JsonObject().apply { addProperty("id", 0); addProperty("name", "蛋花汤") })
        try {
            app.launchAgreeing("caipu_search", "搜索")
            app.waitFor("鸡蛋").tap("鸡蛋").waitFor("蛋花汤")
            val detailCalls = server.calls.count { it.startsWith("GET app/caipu/detail ") }
            compose.onAllNodes(androidx.compose.ui.test.hasText("蛋花汤", substring = true))[0].performClick()
            app.waitFor("加载详情失败")
            assertEquals(detailCalls, server.calls.count { it.startsWith("GET app/caipu/detail ") })
        } finally {
            list.remove(list.size() - 1)
        }
    }

    @After fun close() = app.close()

    companion object {
        @JvmStatic @BeforeClass fun startServer() = AppRun.startServer()
    }
}
