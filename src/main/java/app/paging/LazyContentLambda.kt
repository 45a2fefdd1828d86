/*
 * Renders one lazy-list slot picked by an integer kind. For any kind other than 0 or 1, it reads
 * the wallet-detail UI state held in payload and draws the promotion wallet footer, with the
 * footer's click bound to the receiver's loadMore.
 */
package app.paging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.zq.zqbao.feature.agent.AgentWalletDetailViewModel
import com.zq.zqbao.feature.agent.AgentWalletDetailUiState
import com.zq.zqbao.feature.agent.PromotionWalletListFooter

class LazyContentLambda(
    private val kind: Int,
    private val receiver: Any?,
    private val payload: Any?,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        when (kind) {
            // The page-list footer (listFooter) and the ranking preview header exist nowhere in the
            // code; the written lists draw their own.
            0 -> throw UnsupportedOperationException("listFooter exists nowhere")
            1 -> throw UnsupportedOperationException("rankingPreviewHeader exists nowhere")
            else -> { val walletState = payload as State<AgentWalletDetailUiState>
                // The value is read during composition, so a change to hasMore or isLoadingMore
                // recomposes this footer.
                val s = walletState.value
                val hasMore = s.hasMore
                val loadingMore = s.isLoadingMore
                // For this branch, receiver must be an AgentWalletDetailViewModel, or the cast
                // throws ClassCastException.
                val vm = receiver as AgentWalletDetailViewModel
                PromotionWalletListFooter(
                    hasMore = hasMore,
                    isLoading = loadingMore,
                    onClick = vm::loadMore,
                )
            }
        }
    }
}
