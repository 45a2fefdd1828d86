package app.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.app.feature.novel.ReaderPageContent
import com.app.feature.novel.ReaderPageUiState
import com.app.feature.novel.ReaderSettings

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
        // branch picks the content once per instance.
        when (branch) {
            // agent_invitation and agent_invite_rules open their screens when the agent screens
            // come into the build.
            0, 1 -> Unit
            else -> {
                // Here the second argument is the page state rather than a back stack entry, and
                // target must be ReaderSettings; a mismatch throws ClassCastException.
                val pageState = pageUiState as ReaderPageUiState
                ReaderPageContent(
                    pageUiState = pageState,
                    readerSettings = target as ReaderSettings,
                )
            }
        }
    }
}
