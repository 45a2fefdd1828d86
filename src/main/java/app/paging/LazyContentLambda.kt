package app.paging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.app.feature.novel.NovelRemoteUiState
import com.app.feature.novel.rankingPreviewHeader
import com.zq.zqbao.feature.agent.AgentEarningsViewModel
import com.zq.zqbao.feature.agent.AgentWalletDetailUiState
import com.zq.zqbao.feature.agent.PromotionWalletListFooter
import kotlin.jvm.functions.Function3

/**
 * Draws one lazy item chosen by kind: 0 a page-list footer, 1 a ranking preview header, any other
 * value a wallet list footer. receiver and payload must hold the types that kind casts to, or
 * invoke throws ClassCastException.
 */
class LazyContentLambda(
    private val kind: Int,
    private val receiver: Any?,
    private val payload: Any?,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    /**
     * The incoming flags are not passed on; each branch hands its composable 0.
     */
    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        when (kind) {
            0 -> { val state = receiver as PageListState
                val loading = state.isLoadingMore
                val hasMore = state.hasMore
                listFooter(
                    isLoadingMore = loading,
                    hasMore = hasMore,
                    itemCount = state.items.size,
                    labels = payload as String,
                    composer,
                    0,
                )
            }
            1 -> { val state = receiver as NovelRemoteUiState
                val title = state.rankingPreviewTitle
                val hot = state.rankingMoreText
                @Suppress("UNCHECKED_CAST")
                rankingPreviewHeader(
                    title = title,
                    actionText = hot,
                    onOpenMore = payload as () -> Unit,
                    composer,
                    0,
                    0,
                )
            }
            else -> { val walletState = payload as State<AgentWalletDetailUiState>
                // Reading value here ties this item to the wallet state, so the footer recomposes
                // when hasMore or isLoadingMore change.
                val s = walletState.value
                val hasMore = s.hasMore
                val loadingMore = s.isLoadingMore
                val vm = receiver as AgentEarningsViewModel
                PromotionWalletListFooter(
                    hasMore = hasMore,
                    isLoadingMore = loadingMore,
                    onLoadMore = vm::loadMore,
                    composer,
                    0,
                )
            }
        }
    }
}
