/*
 * Draws one row of a lazy list whose items are typed by kind. The element at index is cast to the
 * record type that kind implies and passed to the matching card or row composable. Callers must
 * keep kind consistent with the list contents, because each branch casts without a type check.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.zq.zqbao.data.remote.model.AgentDailyIncomeRecord
import com.zq.zqbao.data.remote.model.AgentPromotionRecord
import com.zq.zqbao.data.remote.model.AgentRewardRecord
import com.zq.zqbao.feature.fuli.MemberRatioCard
import com.zq.zqbao.feature.fuli.MemberRatioItem

internal class AgentListItemContent(
    private val items: List<Any>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        when (kind) {
            1 -> {
                // A mismatched element type throws ClassCastException here and in every branch
                // below. An index outside items throws IndexOutOfBoundsException.
                val item = items[index] as AgentPromotionRecord
                PromotionRecordCard(item)
            }

            2 -> {
                val item = items[index] as AgentRewardRecord
                RewardRecordRow(item)
            }

            3 -> {
                val item = items[index] as AgentDailyIncomeRecord
                RewardRecordRow(
                    AgentRewardRecord(
                        id = item.id,
                        title = item.title,
                        date = item.date,
                        amount = item.amount,
                    ),
                )
            }

            // Kind 0 renders the same as kind 3: a daily-income record converted to a reward
            // record.
            0 -> {
                val item = items[index] as AgentDailyIncomeRecord
                RewardRecordRow(
                    AgentRewardRecord(
                        id = item.id,
                        title = item.title,
                        date = item.date,
                        amount = item.amount,
                    ),
                )
            }

            else -> {
                // Any kind other than 0 to 3, including negative values, expects a
                // MemberRatioItem.
                val item = items[index] as MemberRatioItem
                MemberRatioCard(item)
            }
        }
    }
}
