package com.zq.zqbao.feature.agent

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import com.zq.zqbao.data.remote.model.AgentInvitationResponse

private fun invitationLazyListBuilder(
    section: Int,
    invitationResponse: AgentInvitationResponse,
    owner: AgentInvitationViewModel,
    loadingState: State<Boolean>,
): LazyListScope.() -> Unit = when (section) {
    0 -> {
        {
            // Rows are numbered from 1, and the section content item comes after all records.
            itemsIndexed(items = invitationResponse.promotionRecords) { index, item ->
                AgentPromotionRecordRow(index + 1, item)
            }
            item { AgentInvitationSectionContent(AgentInvitationSection.Promotion, invitationResponse, owner, loadingState) }
        }
    }
    else -> {
        {
            itemsIndexed(items = invitationResponse.rewardRecords) { index, item ->
                AgentRewardRecordRow(index + 1, item)
            }
            item { AgentInvitationSectionContent(AgentInvitationSection.Reward, invitationResponse, owner, loadingState) }
        }
    }
}
