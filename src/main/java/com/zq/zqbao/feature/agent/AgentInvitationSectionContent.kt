/*
 * Draws the pagination footer under one of two record lists on the agent invitation screen, picked
 * by section index. Each footer gets the loading flag from the shared UI state and a load-more
 * callback that goes to the same view model. It also gets a has-more flag, true while fewer
 * records are loaded than the server total.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.zq.zqbao.data.remote.model.AgentInvitationResponse

/** 邀请记录与奖励记录列表的分页底栏 */
@Composable
internal fun LazyItemScope.invitationSectionItems(
    sectionIndex: Int,
    invitationResponse: AgentInvitationResponse,
    viewModel: AgentInvitationViewModel,
    uiState: State<AgentInvitationUiState>,
) {
    // Index 0 is the invitation section; any other index gets the reward footer with its own empty
    // text. For example, 20 of 45 reward records loaded gives hasMore true.
    when (sectionIndex) {
        // Keying remember on the view model keeps the same callback across recompositions, so the
        // footer is not handed a new lambda on every pass.
        0 -> InvitationPaginationFooter(
            loading = uiState.value.isLoadingMore,
            hasMore = invitationResponse.promotionRecords.size < invitationResponse.totalPromotion,
            isEmpty = invitationResponse.promotionRecords.isEmpty(),
            onLoadMore = remember(viewModel) { { viewModel.loadMore() } },
        )

        else -> InvitationPaginationFooter(
            loading = uiState.value.isLoadingMore,
            hasMore = invitationResponse.rewardRecords.size < invitationResponse.totalReward,
            isEmpty = invitationResponse.rewardRecords.isEmpty(),
            emptyText = "暂无奖励记录",
            onLoadMore = remember(viewModel) { { viewModel.loadMore() } },
        )
    }
}
