package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.AgentPrivilegeItem
import app.net.AppHelpers
import app.ui.text.AppText
import modifiers.ClipRounded

@Composable
fun HomePrivilegeAutoRow(
    item: AgentPrivilegeItem,
    s: Float,
    levelColumnWidthDp: Float,
    separatorWidthDp: Float
) {
    // The scaling lambda is rebuilt only when s changes.
    val d = remember(s) { { v: Float -> AppHelpers.d(v, s) } }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .defaultMinSize(minHeight = d(52f))
            .padding(horizontal = d(12f), vertical = d(10f)),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {// 等级列自适应
        // The row's start padding of d(12f) is subtracted here, so that padding plus this box adds
        // up to levelColumnWidthDp. This keeps the separator at the same x position on every row.
        Box(
            modifier = Modifier
                .width((levelColumnWidthDp.dp - d(12f)))
                .fillMaxHeight(),
            contentAlignment = Alignment.CenterStart
        ) {
            AppText(
                text = item.levelName,
                style = agentTextStyle(13, FontWeight.Medium, 18).copy(
                    letterSpacing = 0.52.sp
                ),
                color = Color(0xFF333333)
            )
        }

        Box(
            modifier = Modifier
                .width(separatorWidthDp.dp)
                .fillMaxHeight()
                .background(dividerColor)
        )

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = d(12f)),
            verticalArrangement = Arrangement.spacedBy(d(8f)),
            horizontalAlignment = Alignment.Start
        ) {
            // An empty rights list falls back to one placeholder line, so the row never has an
            // empty right column.
            val rights = item.rights.ifEmpty { listOf("无推广权限") }
            rights.forEach { line ->
                AppText(
                    text = line,
                    style = agentTextStyle(13, FontWeight.Normal, 18).copy(
                        letterSpacing = 0.52.sp
                    ),
                    color = Color(0xFF333333)
                )
            }
        }
    }
}

@Composable
fun HomePrivilegeCard(levelPrivilege: List<AgentPrivilegeItem>, s: Float, modifier: Modifier) {
    val d = remember(s) { { v: Float -> AppHelpers.d(v, s) } }
    val cornerRadius = 20.dp
    val gradientBrush = Brush.verticalGradient(
        colors = listOf(
            Color(0xFFFFF1E6),
            Color(0xFFFFF8F3),
            Color(0xFFFCFBF7)
        )
    )
    val borderShape = RoundedCornerShape(cornerRadius)
    // This is blank when no item is current or the list is empty. It is recomputed only when
    // levelPrivilege changes.
    val currentLevelName = remember(levelPrivilege) {
        levelPrivilege.firstOrNull { it.isCurrent }?.levelName.orEmpty()
    }
    val displayPrivileges = remember(levelPrivilege) {
        // Only rows with a non-blank level name are shown. If every row is blank, or the list is
        // empty, the four fixed tiers below are used instead. In that case currentLevelName is
        // blank, so the gold tier is always the one marked current.
        levelPrivilege.filter { !it.levelName.isBlank() }.ifEmpty {
            listOf(
                AgentPrivilegeItem(
                    levelName = "白银会员",
                    rights = listOf("无推广权限"),
                    isCurrent = currentLevelName == "白银会员"
                ),
                AgentPrivilegeItem(
                    levelName = "黄金会员",
                    rights = listOf(
                        "每邀请1位有效用户，返现金1元",
                        "享受被邀请人看广告收益的20%"
                    ),
                    isCurrent = currentLevelName == "黄金会员" || currentLevelName.isBlank()
                ),
                AgentPrivilegeItem(
                    levelName = "铂金会员",
                    rights = listOf(
                        "每邀请1位有效用户，返现金1.5元",
                        "享受被邀请人看广告收益的20%"
                    ),
                    isCurrent = currentLevelName == "铂金会员"
                ),
                AgentPrivilegeItem(
                    levelName = "钻石会员",
                    rights = listOf(
                        "每邀请1位有效用户，返现金2元",
                        "享受被邀请人看广告收益的30%"
                    ),
                    isCurrent = currentLevelName == "钻石会员"
                )
            )
        }
    }

    Column(
        modifier = modifier
            .ClipRounded(cornerRadius)
            .background(gradientBrush)
            .border(1.dp, Color.White, borderShape)
            .padding(start = d(14f), end = d(14f), top = d(16f), bottom = d(14f)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start

    ) {
        HomeSectionGradientTitle(text = "邀请说明")
        Spacer(modifier = Modifier.height(d(12f)))
        PrivilegeTable(levelPrivilege = displayPrivileges, s = s, modifier = Modifier.fillMaxWidth())
    }
}
