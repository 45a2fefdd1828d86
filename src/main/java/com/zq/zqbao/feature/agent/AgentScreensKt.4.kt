package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.AgentRewardRecord
import com.zq.zqbao.data.remote.model.AgentRuleResponse
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod

private val lightAccentColor = Color(0xFFFFCAA9)
private val accentColor = Color(0xFFFFA729)
/** 奖励记录行底部分隔线颜色 */
private val dividerColor = Color(0xFFF2F2F2)
private val agentRule = AgentRuleResponse()
/** 提现方式按钮之间的间距 */
private val SingleCol = 15.dp

/**
 * Withdrawal section with an amount grid followed by payment-method buttons. Selection state is
 * held by the caller, and taps are only reported back through the two callbacks.
 */
@Composable
fun PromotionWithdrawSection(
    methods: List<CashWithdrawPaymentMethod>,
    amounts: List<Int>,
    selectedAmount: Int?,
    selectedType: Int,
    onMethodSelected: (CashWithdrawPaymentMethod) -> Unit,
    onAmountSelected: (Int) -> Unit
) {
    val f = AppFonts.fontFamily
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(vertical = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        AppText(
            text = "提现金额",
            style = TextStyle(fontSize = 14.sp, fontFamily = f, fontWeight = FontWeight.Normal),
            color = Color(0xFF333333)
        )
        Spacer(Modifier.height(10.dp))
        PromotionWithdrawAmountGrid(
            amounts = amounts,
            selectedAmount = selectedAmount,
            onAmountSelected = onAmountSelected
        )
        Spacer(Modifier.height(24.dp))
        AppText(
            text = "提现方式",
            style = TextStyle(fontSize = 14.sp, fontFamily = f, fontWeight = FontWeight.Normal),
            color = Color(0xFF333333)
        )
        Spacer(Modifier.height(12.dp))
        // With no methods, a placeholder text replaces the button row, so there is nothing to
        // select.
        if (methods.isEmpty()) {
            AppText(
                text = "暂无可用提现方式",
                style = TextStyle(fontSize = 14.sp, fontFamily = f, fontWeight = FontWeight.Normal),
                color = Color(0xFF999999)
            )
        } else {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(SingleCol),
                verticalAlignment = Alignment.Top
            ) {
                // A method is highlighted only when its type equals selectedType. If no type
                // matches, nothing is highlighted. weight(1f) splits the row equally after the
                // 15dp gaps. For example, two methods on a 345dp row get 165dp each.
                methods.forEach { item ->
                    PromotionPayMethodButton(
                        item = item,
                        selected = selectedType == item.type,
                        modifier = Modifier.weight(1f),
                        onClick = {
                            onMethodSelected(item)
                        }
                    )
                }
            }
        }
    }
}

/**
 * Reward list panel. Records render in the order given, and the caller appends pages through
 * onLoadMore.
 */
@Composable
fun RewardDetailSection(
    rewardDetails: List<AgentRewardRecord>,
    totalElements: Int,
    isLoadingMore: Boolean,
    onLoadMore: () -> Unit
) {
    AgentGradientPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            AppText(
                text = "奖励明细",
                style = AgentFonts.font20,
                color = Color(0xFF2E3133)
            )
            Spacer(Modifier.height(10.dp))
            rewardDetails.forEach { record ->
                RewardRecordRow(record = record)
            }
            // An empty list shows the placeholder. If totalElements is still above zero, the
            // load-more link also appears beneath it.
            if (rewardDetails.isEmpty()) {
                AppText(
                    text = "暂无记录",
                    style = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.fontFamily, fontWeight = FontWeight.Normal),
                    color = Color(0xFF555859),
                    modifier = Modifier.padding(vertical = 16.dp)
                )
            }
            // The load-more link appears only while the server total exceeds the records already
            // loaded. For example, 20 loaded of 35 shows it, and 35 of 35 hides it. Its label
            // switches to the loading text while a page is in flight.
            if (totalElements > rewardDetails.size) {
                Box(Modifier.fillMaxWidth().padding(top = 12.dp), contentAlignment = Alignment.Center) {
                    AppText(
                        text = if (isLoadingMore) "加载中..." else "加载更多",
                        style = AgentFonts.font15,
                        color = accentColor,
                        modifier = Modifier.clickable(onClick = onLoadMore).padding(8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Single reward record with title and date stacked on the left and the amount on the right.
 * titleWeight and horizontalPadding let callers restyle it.
 */
@Composable
fun RewardRecordRow(
    record: AgentRewardRecord,
    titleWeight: FontWeight = FontWeight.Normal,
    horizontalPadding: Dp = 14.dp
) {
    // Total height is the 58dp content row plus the 1dp divider drawn below it, so every record
    // row takes exactly 59dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .height(58.dp + 1.dp)
            .padding(horizontal = horizontalPadding)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(58.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                AppText(
                    text = record.title,
                    style = agentTextStyle(14, titleWeight, 17),
                    color = Color(0xFF333333)
                )
                Spacer(Modifier.height(3.dp))
                AppText(
                    text = record.date,
                    style = agentTextStyle(12, FontWeight.Normal, 14),
                    color = Color(0xFF666666)
                )
            }
            AppText(
                text = "¥" + record.amount.formatPointsSmart(),
                style = agentTextStyle(18, FontWeight.Bold, 19),
                color = accentColor
            )
        }
        Box(modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(dividerColor))
    }
}
