package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.AgentRuleResponse
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import java.util.Locale
import kotlin.math.abs
import theme.AppFontFamily
import app.ui.text.AppText

internal val Accent = Color(0xFFFFCAA9)
private val PageHorizontalPadding = 15.dp

private val agentRule: AgentRuleResponse = AgentRuleResponse()

@Composable
internal fun PromotionWalletDetailRow(
    item: AgentWalletDetailItem,
    onWechatConfirmClick: (AgentWalletDetailItem) -> Unit
) {
    val typeText = run {
        if (item.recordKind == "withdraw") {
            // Any mention of 支付宝 in the description or remark labels the record as an Alipay
            // withdrawal. Every other withdrawal is labelled as WeChat.
            if (item.description.contains("支付宝") || item.remark.contains("支付宝")) "支付宝提现" else "微信提现"
        } else {
            val description = item.description.trim()
            val remark = item.remark.trim()
            val name = item.assetName.trim()
            // Falls back from description to remark to "<assetName>收益". It ends as empty when all
            // three are blank.
            val base = description.ifBlank { remark.ifBlank { name.takeIf { it.isNotBlank() }?.let { "${it}收益" } ?: "" } }
            // Joins the untrimmed fields with spaces so keyword checks can see every field at
            // once.
            val full = listOf(item.description, item.remark, item.assetName, item.source, item.sourceModule, item.commissionType).joinToString(" ")
            // The related user id comes from the id fields first, then from digits in the description text.
            var uid = item.sourceUid.trim().takeIf { it.isNotBlank() && it != "0" }
                ?: item.sourceUserId.takeIf { it > 0 }?.toString()
                ?: item.source.trim().takeIf { l0(it) }.orEmpty()
            // The regex fallback only runs when none of the id fields gave a usable id.
            if (uid.isBlank()) {
                // The patterns are tried in order and the first match wins, so the more specific
                // phrasings take priority over a bare number. Only `base` is searched, not `full`.
                val patterns = listOf(
                    Regex("""提现用户\s*(\d{2,})"""),
                    Regex("""用户\s*[（(]?\s*(\d{2,})"""),
                    Regex("""[-－]\s*(\d{2,})"""),
                    Regex("""\b(\d{3,})\b""")
                )
                for (pattern in patterns) {
                    val found = pattern.find(base)?.groupValues?.getOrNull(1)
                    if (found != null) {
                        uid = found
                        break
                    }
                }
            }
            // The record's own userId is the last resort for the related user.
            if (uid.isBlank()) uid = item.userId.trim().takeIf { l0(it) }.orEmpty()
            // English keywords are matched against this lowercased copy. Chinese keywords are
            // matched against `full` as it is.
            val lower = full.trim().lowercase()
            // Ad commission is checked before the direct reward, so a record that matches both is
            // labelled as an ad commission.
            when {
                full.contains("广告收益分润") ||
                    full.contains("广告收益分佣") ||
                    full.contains("广告奖励") ||
                    (full.contains("广告") && (full.contains("分润") || full.contains("分佣") || full.contains("收益"))) ||
                    lower.contains("ad_commission") ||
                    lower.contains("adcommission") ||
                    lower.contains("ad_revenue") ||
                    lower.contains("adrevenue") -> if (uid.isBlank()) "广告分佣" else "用户${uid}的广告分佣"
                // "direct" only counts as a whole whitespace-separated token. Substrings such as
                // "direct_reward" are matched by the explicit list below.
                lower.split(Regex("\\s+")).filter { it.isNotBlank() }.contains("direct") ||
                    full.contains("直推奖励") ||
                    full.contains("邀请奖励") ||
                    full.contains("直推有效") ||
                    full.contains("有效邀请") ||
                    full.contains("直推") ||
                    listOf("direct_reward", "direct_commission", "direct_invite", "invite_reward", "invitation_reward").any { lower.contains(it) } ->
                    if (uid.isBlank()) "直推奖励" else "用户${uid}的直推奖励"
                // Records that match no category keep their own text. If that is blank, they show
                // the generic 资金变动.
                base.isNotBlank() -> base
                else -> "资金变动"
            }
        }
    }
    // Returns an empty string when all three time fields are blank.
    val timeText = item.time.ifBlank { item.createdAt }.ifBlank { item.createTime }
    // The absolute value keeps a negative amount from printing its own minus after the sign from
    // m0. For example, -12.5 prints as the prefix followed by j0(12.5).
    val amountText = ("${m0(item)}${j0(abs(item.amount))}")
    // An explicit unit wins. Otherwise assetType is matched case-insensitively, and unknown types
    // show no unit.
    val assetText = item.unit.ifBlank {
        when (item.assetType.lowercase(Locale.US)) {
            "coin" -> "金币"
            "cash" -> "元"
            else -> ""
        }
    }
    val displayAmount = "$amountText$assetText"
    // Only a "+" prefix is shown in red. Every other sign is grey.
    val amountColor = if (m0(item) == "+") Color(0xFFE94A41) else Color(0xFF999999)
    // The confirm button needs all four conditions, including a non-blank query to pass on.
    val showWechatConfirmButton = item.recordKind == "withdraw" &&
        item.processStatus == 3 &&
        item.actionType == "wechat_confirm" &&
        !item.wechatConfirmQuery.isNullOrBlank()

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight gives the texts the remaining width, so long labels ellipsize instead of
            // pushing the button and amount off the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                AppText(
                    typeText,
                    style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily),
                    color = Color(0xFF333333),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(3.dp))
                AppText(
                    timeText,
                    style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily),
                    color = Color(0xFF999999),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The status colour turns orange while a WeChat confirmation is pending.
                if (item.statusText.isNotBlank()) {
                    Spacer(modifier = Modifier.height(3.dp))
                    AppText(
                        text = item.statusText,
                        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily),
                        color = if (showWechatConfirmButton) Color(0xFFFF7A45) else Color(0xFF999999),
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            if (showWechatConfirmButton) {
                Spacer(modifier = Modifier.width(12.dp))
                Button(
                    onClick = { onWechatConfirmClick(item) },
                    modifier = Modifier.height(30.dp),
                    shape = RoundedCornerShape(20.dp),
                    colors = ButtonDefaults.buttonColors(
                        containerColor = Color(0xFFFF7A45),
                        contentColor = Color.White
                    ),
                    contentPadding = PaddingValues(horizontal = 14.dp, vertical = 0.dp)
                ) {
                    AppText(
                        "确认",
                        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily),
                        color = Color.White,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            AppText(
                text = displayAmount,
                style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = AppFontFamily),
                color = amountColor,
                maxLines = 1
            )
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 15.dp)
                .height(1.dp)
                .background(Color(0x1A000000))
        )
    }
}
