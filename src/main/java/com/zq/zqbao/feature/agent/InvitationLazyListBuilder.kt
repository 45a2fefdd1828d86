/*
 * Builds the lazy list content for an invitation tab. Section 0 lists the promotion records, and
 * any other value lists the reward records. Each branch then adds one final item that shows
 * invitationSectionItems for its section.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.State
import com.zq.zqbao.data.remote.model.AgentInvitationResponse

internal fun invitationLazyListBuilder(
    section: Int,
    invitationResponse: AgentInvitationResponse,
    owner: AgentInvitationViewModel,
    uiState: State<AgentInvitationUiState>,
): LazyListScope.() -> Unit = when (section) {
    0 -> {
        {
            // The section content item comes after all records.
            itemsIndexed(items = invitationResponse.promotionRecords) { _, item ->
                PromotionRecordCard(item)
            }
            item { invitationSectionItems(0, invitationResponse, owner, uiState) }
        }
    }
    else -> {
        {
            itemsIndexed(items = invitationResponse.rewardRecords) { _, item ->
                RewardRecordRow(item)
            }
            // Any non-zero section, for example 2, is passed on as section 1.
            item { invitationSectionItems(1, invitationResponse, owner, uiState) }
        }
    }
}
