/*
 * Renders the reward records loaded so far as a padded column of rows, followed by a pagination
 * footer that handles both the empty case and loading more.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentRewardRecord

@Composable
private fun BoxScope.RewardDetailSection(
    rewards: List<AgentRewardRecord>,
    loadMoreEnabled: Boolean,
    pageSize: Int,
    onLoadMore: () -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        rewards.forEach { reward ->
            RewardRecordRow(record = reward)
        }
        // Assumes more pages exist once the list holds at least one page's worth. With pageSize
        // 20, lists of 20 or 40 rows give true, but 13 rows give false. A pageSize of zero or less
        // always gives true.
        val hasMoreData = rewards.size >= pageSize
        // The footer gets the empty text, used when rewards is empty, and loadMoreEnabled decides
        // whether onLoadMore may fire.
        InvitationPaginationFooter(
            loading = false,
            hasMore = loadMoreEnabled && hasMoreData,
            isEmpty = rewards.isEmpty(),
            emptyText = "暂无分成明细数据",
            onLoadMore = onLoadMore
        )
    }
}
