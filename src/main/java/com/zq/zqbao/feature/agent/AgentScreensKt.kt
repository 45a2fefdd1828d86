package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.AgentDailyBillItem
import com.zq.zqbao.data.remote.model.AgentDailyIncomeRecord
import com.zq.zqbao.data.remote.model.AgentDailyIncomeResponse
import com.zq.zqbao.data.remote.model.AgentDailyIncomeSummary
import com.zq.zqbao.data.remote.model.AgentExplainResponse
import com.zq.zqbao.data.remote.model.AgentHomeResponse
import com.zq.zqbao.data.remote.model.AgentIncomeSection
import com.zq.zqbao.data.remote.model.AgentIncomeStatsResponse
import com.zq.zqbao.data.remote.model.AgentInvitationResponse
import com.zq.zqbao.data.remote.model.AgentInvitationStats
import com.zq.zqbao.data.remote.model.AgentPrivilegeItem
import com.zq.zqbao.data.remote.model.AgentPromotionRecord
import com.zq.zqbao.data.remote.model.AgentRewardRecord
import com.zq.zqbao.data.remote.model.AgentRuleItem
import com.zq.zqbao.data.remote.model.AgentRuleResponse
import com.zq.zqbao.data.remote.model.AgentShareInfo
import app.ui.text.AppText

private val accentColor = Color(0xFFFFCAA9)
private val accentColor2 = Color(0xFFF6EFEB)
private val whiteColor = Color.White
private val darkGrayColor = Color(0xFF2E2014)
private val primaryColor = Color(0xFF7B6A5B)
private val deepGreenColor = Color(0xFF333333)
private val accentColor3 = Color(0xFFFF6A3D)
private val cardColor = Color(0xFFFFF0E7)
private val backgroundColor = Color(0xFFFFFAF4)
private val gradientEnd = Color(0xFFFFFFFF)

/**
 * CardColor and cardColor are different values that differ only by capital letter. The same is
 * true of DividerColor and dividerColor, so check the case when picking one.
 */
private val CardColor = Color(0xFFFE5E23)
private val RowColor = Color(0xFFFFCA99)
private val DividerColor = Color(0xFFFFF4EA)
private val lightPeachColor = Color(0xFFA04900)
private val accentColor4 = Color(0xFF98481E)
private val borderColor = Color(0x33000000)
private val dividerColor = Color(0xFFCDCDCD)
private val dividerColor2 = Color(0xFFFFF3C1)
private val pageBackgroundColor = Color(0xFF5EAFD7)
private val slateColor = Color(0xFFFCF563)
private val circlePurple = Color(0xFFE94D42)

private val ScreenDesignWidth = 375.dp
private val HeaderHeight = 95.dp
private val DialogWidth = 300.dp
private val DialogMaxHeight = 440.dp
private val CardHeight = 152.dp
private val QrCodeSize = 120.dp

// ---------------------------------------------------------------------------
// 假数据
// ---------------------------------------------------------------------------

private val HomeSample = AgentHomeResponse(
    userName = "黄金会员",
    phone = "138****0000",
    partnerId = "25558097",
    inviteCode = "276733",
    todayEstimatedIncome = 125.30,
    historyCumulativeIncomeDisplay = 125.30,
    directEffectiveUserCount = 8,
    privilegeItems = listOf(
        AgentPrivilegeItem(
            levelName = "白银会员",
            benefitLines = listOf("直推有效用户：1.5元/人", "团队收益分润：10%"),
            isHighlight = false
        ),
        AgentPrivilegeItem(
            levelName = "黄金会员",
            benefitLines = listOf("直推有效用户：2元/人", "团队收益分润：20%"),
            isHighlight = true
        ),
        AgentPrivilegeItem(
            levelName = "钻石会员",
            benefitLines = listOf("直推有效用户：3元/人", "团队收益分润：30%"),
            isHighlight = false
        )
    ),
    shareInfo = AgentShareInfo(
        poster_title = "邀请好友赚收益",
        poster_slogan = "赚多得多 上不封顶",
        share_url = "https://share.example/invite?code=276733"
    )
)

// ---------------------------------------------------------------------------
// 非首页结构数据（假数据）
// ---------------------------------------------------------------------------

private val InvitationSample = AgentInvitationResponse(
    stats = AgentInvitationStats(
        totalInvited = 98,
        totalValid = 6,
        todayNewInvitations = 6,
        estimatedIncome = 600
    ),
    promotionRecords = listOf(
        AgentPromotionRecord(
            id = 1,
            phone = "138****0000",
            partnerId = "245543",
            inviteDate = "2025.12.30",
            tier = "白银会员",
            status = "有效",
            rewardFrom = 25.0,
            rewardTo = 2.0
        ),
        AgentPromotionRecord(
            id = 2,
            phone = "138****0000",
            partnerId = "245543",
            inviteDate = "2025.12.30",
            tier = "黄金会员",
            status = "无效",
            rewardFrom = 25.0,
            rewardTo = 2.0
        ),
        AgentPromotionRecord(
            id = 3,
            phone = "138****0000",
            partnerId = "245543",
            inviteDate = "2025.12.30",
            tier = "黄金会员",
            status = "异常",
            rewardFrom = 25.0,
            rewardTo = 2.0
        )
    ),
    rewardRecords = listOf(
        AgentRewardRecord(1, "邀请奖励-提现用户13422", "2025.12.25", 1.0),
        AgentRewardRecord(2, "邀请奖励-提现用户13422", "2025.12.25", 1.0),
        AgentRewardRecord(3, "邀请奖励-提现用户13422", "2025.12.25", 0.7),
        AgentRewardRecord(4, "邀请奖励-提现用户13422", "2025.12.25", 1.0)
    ),
    pendingReview = 3,
    pendingRelease = 4
)

/**
 * The five daily bills are identical, so they differ only by position in the list. Only the team
 * section sets expandedByDefault; the popularize section uses the default.
 */
private val IncomeStatsSample = AgentIncomeStatsResponse(
    popularizeSection = AgentIncomeSection(
        title = "推广奖励",
        rule = "当前: 1.5元/人",
        totalReward = 256.6021,
        todayReward = 25.6021,
        settledReward = 25.6021
    ),
    teamSection = AgentIncomeSection(
        title = "团队奖励",
        rule = "当前: 20%",
        totalReward = 256.6021,
        todayReward = 25.6021,
        settledReward = 25.6021,
        expandedByDefault = true
    ),
    dailyBills = listOf(
        AgentDailyBillItem("2025.12.26", 3, 622.9),
        AgentDailyBillItem("2025.12.26", 3, 622.9),
        AgentDailyBillItem("2025.12.26", 3, 622.9),
        AgentDailyBillItem("2025.12.26", 3, 622.9),
        AgentDailyBillItem("2025.12.26", 3, 622.9)
    ),
    footerHint = "当日收益数据，次日展示"
)

/**
 * Record amounts carry up to four decimals (0.9767), so any display formatting must handle more
 * than two decimal places.
 */
private val DefaultDailyIncome = AgentDailyIncomeResponse(
    summary = AgentDailyIncomeSummary(
        date = "2025.12.25",
        popularizeReward = 25.21,
        teamReward = 65.62,
        totalIncome = 525.60
    ),
    rewardRecords = listOf(
        AgentDailyIncomeRecord(1, "邀请奖励-提现用户13422", "2025.12.25", 1.5),
        AgentDailyIncomeRecord(2, "邀请奖励-提现用户13422", "2025.12.25", 1.0),
        AgentDailyIncomeRecord(3, "广告奖励-2867广告收益分润", "2025.12.25", 0.9767),
        AgentDailyIncomeRecord(4, "广告奖励-2867广告收益分润", "2025.12.25", 1.0)
    )
)

private val ExplainSample = AgentExplainResponse(
    title = "今日预估收益",
    content = "今日收益为预估数据，实际收益于次日凌晨结算，可在“邀请页-钱包-资金明细”查看",
    confirmLabel = "我知道了"
)

/**
 * This is built positionally as title, items, confirm label, so the argument order has to match
 * the constructor's parameter order. Item numbers 1 to 4 are set explicitly and do not come from
 * list position.
 */
private val RuleSample = AgentRuleResponse(
    "邀请说明",
    listOf(
        AgentRuleItem(
            1,
            "邀请人分享个人专属二维码，被邀请人需微信扫码下载 App，且必须通过微信账号完成首次登录，方可成功绑定上下级邀请关系；采用其他登录方式，均视为绑定失败。"
        ),
        AgentRuleItem(
            2,
            "被邀请人须为从未下载、注册过本 App的全新用户，若存在历史下载或注册记录，邀请关系判定无效。"
        ),
        AgentRuleItem(
            3,
            "被邀请人绑定成功后，账户初始状态为 “无效用户”，需完成平台相关福利任务并成功提现，即可升级为 “有效用户”。"
        ),
        AgentRuleItem(
            4,
            "被邀请人若出现作弊、刷量等违规行为，系统检测核实后，将立即封禁该账户，并标记为 “异常用户”。"
        )
    ),
    "我知道了"
)

/**
 * Every position and size below is a design-unit value multiplied by scale. The title starts at
 * 34, which is the 28-wide icon plus a 6 gap. The value column spans 181 to 297, leaving 4 before
 * the arrow at 301 to 315. With scale 1.2, the value column starts at 217.2dp and is 139.2dp wide.
 */
@Composable
private fun HomeQuickRowAt(
    iconRes: Int,
    title: String,
    value: String,
    onClick: () -> Unit,
    scale: Float,
    modifier: Modifier,
) {
    // 按设计稿像素换算为缩放后的 Dp
    val scaled = remember(scale) { { designPx: Float -> (designPx * scale).dp } }
    // Children are placed only by offset, which does not change measured size, so the Box wraps
    // its largest child unless the caller's modifier sets the row size. The whole row is the click
    // target, and indication = null means a tap shows no ripple.
    Box(
        modifier = modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onClick
            )
    ) {
        // 左：类型图标
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .offset(x = 0.dp, y = 0.dp)
                .size(scaled(28f)),
            contentScale = ContentScale.Fit
        )
        // 中：标题（无背景）
        AppText(
            text = title,
            modifier = Modifier.offset(x = scaled(34f), y = scaled(4f)),
            style = createTextStyle(14, FontWeight.Medium, 20),
            color = darkGrayColor
        )
        // 右：数值
        HomeQuickValueText(
            value = value,
            modifier = Modifier
                .offset(x = scaled(181f), y = scaled(4f))
                .width(scaled(116f))
        )
        // 箭头
        Image(
            painter = painterResource(R.drawable.agent_arrow),
            contentDescription = null,
            modifier = Modifier
                .offset(x = scaled(301f), y = scaled(7f))
                .size(scaled(14f)),
            colorFilter = ColorFilter.tint(Color(0xFF999999))
        )
    }
}
