/*
 * Renders one of three contents from a single class, chosen by branch. What target holds depends
 * on branch: a NavHostController for 0 and 1, and ReaderSettings otherwise. The second argument is
 * used only by the reader branch.
 */
package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.app.feature.novel.ReaderPageContent
import com.app.feature.novel.ReaderPageUiState
import com.app.feature.novel.ReaderSettings
import com.zq.zqbao.feature.agent.AgentRuleDialogScreen
import com.zq.zqbao.feature.agent.AgentInvitationScreen

/**
 * 导航图与阅读器中的 composable 内容：0、1 为代理相关页面，其余为阅读器的单页内容。
 */
class NovelNavComposable(
    @JvmField val target: Any,
    @JvmField val branch: Int,
) : @Composable (AnimatedContentScope, Any) -> Unit {

    @Composable
    override fun invoke(
        animatedVisibilityScope: AnimatedContentScope,
        pageUiState: Any,
    ) {
        // The casts below are not checked when the object is built. A target of the wrong type
        // throws ClassCastException only when that branch first composes.
        when (branch) {
            0 -> {
                val navController = target as NavHostController
                // Back and show-rules use selectors 11 and 12; the rule dialog's back uses 13.
                AgentInvitationScreen(
                    onBack = AgentRouteAction(navController, 11),
                    onShowRules = AgentRouteAction(navController, 12),
                )
            }
            1 -> {
                val navController = target as NavHostController
                AgentRuleDialogScreen(
                    onBack = AgentRouteAction(navController, 13),
                )
            }
            else -> {
                // pageUiState must be a ReaderPageUiState here. It is ignored in branches 0 and 1.
                val pageState = pageUiState as ReaderPageUiState
                ReaderPageContent(
                    pageUiState = pageState,
                    readerSettings = target as ReaderSettings,
                )
            }
        }
    }
}
