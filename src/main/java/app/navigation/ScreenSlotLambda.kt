/*
 * One composable slot lambda that draws one of six small UI pieces, chosen by caseIndex. Each case
 * casts the captured object to the type it expects, and all data comes from that object, not from
 * the ignored p0 argument. If the captured object has the wrong type for the index, composition
 * fails with a ClassCastException.
 */
package app.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.app.feature.novel.BookshelfConfirmAction
import com.app.feature.novel.DetailTag
import com.app.feature.novel.HeaderRow
import com.app.feature.novel.HistoryBookGroup
import com.app.feature.novel.HistoryGroupHeader
import com.app.feature.novel.NovelBook
import com.app.feature.novel.NovelRemoteUiState
import com.zq.zqbao.data.remote.model.CaipuRecipeDetailMain
import com.zq.zqbao.feature.caipu.RecipeTopImage
import com.zq.zqbao.feature.wechatgroup.CloseIconButton

class ScreenSlotLambda(private val captured: Any, private val caseIndex: Int) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p0: Any?) {
        // Indices 0 to 4 each map to a fixed case. Any other value, including a negative one,
        // falls through to the recipe image branch.
        when (caseIndex) {
            0 -> {
                val navHostController = captured as NavHostController
                CloseIconButton(onClick = { navHostController.popBackStack() })
            }
            1 -> {
                val historyGroup = captured as HistoryBookGroup
                HistoryGroupHeader(title = historyGroup.title)
            }
            2 -> {
                val confirmAction = captured as BookshelfConfirmAction
                // The label depends on isHistory, so history entries get one word and bookshelf
                // entries another, both drawn in the same fixed color.
                androidx.compose.material3.Text(
                    text = if (confirmAction.isHistory) "删除" else "移出",
                    color = androidx.compose.ui.graphics.Color(0xFFE85D5D)
                )
            }
            3 -> {
                val novelBook = captured as NovelBook
                // One DetailTag is drawn per tag, in list order, and an empty tag list draws
                // nothing.
                novelBook.tags.forEach { DetailTag(it) }
            }
            4 -> {
                val remoteUiState = captured as NovelRemoteUiState
                HeaderRow(remoteUiState.goodBooksTitle)
            }
            else -> {
                val recipe = captured as CaipuRecipeDetailMain
                RecipeTopImage(recipe.imageUrl, recipe.name)
            }
        }
    }
}
