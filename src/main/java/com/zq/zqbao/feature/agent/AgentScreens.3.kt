package com.zq.zqbao.feature.agent

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppFonts
import app.ui.text.AppText
import com.zq.zqbao.data.remote.model.AgentIncomeSection
import com.zq.zqbao.data.remote.model.AgentInvitationStats

@Composable
fun IncomeSectionCard(
    section: AgentIncomeSection,
    illustrationIndex: Int? = null,
    topPadding: Dp = 12.dp,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The padding comes before the height, so the 128dp covers only the panel and topPadding is
    // added on top of it. With the default 12dp, the card takes 140dp of vertical space.
    Box(
        Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = topPadding, end = 16.dp, bottom = 0.dp)
            .height(128.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        AgentGoldenPanel(modifier = Modifier.fillMaxSize(), alignment = null) {
            AgentGoldenPanelContent(
                selected = selected,
                illustrationIndex = illustrationIndex,
                section = section,
                onClick = onClick,
            )
        }
    }
}

val accentColor = Color(0xFFFFCAA9)
val primaryColor = Color(0xFF2294E7)
val accentColor3 = Color(0xFF6C98F2)
val borderColor = Color(0xFF259E9E)

/** 邀请明细分页页脚：空列表时显示提示、加载中提示、“加载更多”按钮或已全部加载提示。 */
@Composable
fun InvitationPaginationFooter(
    loading: Boolean,
    hasMore: Boolean,
    isEmpty: Boolean,
    emptyText: String = "暂无邀请记录",
    onLoadMore: () -> Unit,
) {
    // An empty list takes precedence over loading and hasMore. The early return means an empty
    // list never shows a spinner or a load-more button.
    if (isEmpty) {
        Box(Modifier.fillMaxWidth().padding(vertical = 36.dp), contentAlignment = Alignment.Center) {
            AppText(
                emptyText,
                style = TextStyle(fontSize = 14.sp, fontFamily = AppFonts.fontFamily),
                color = primaryColor,
            )
        }
        return
    }
    Box(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp, bottom = 20.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Branch order matters here. Loading is checked before hasMore, so the button is hidden
        // while a page loads and cannot call onLoadMore a second time.
        when {
            loading -> Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp, color = accentColor3)
                AppText(
                    "加载中...",
                    style = TextStyle(fontSize = 13.sp, fontFamily = AppFonts.fontFamily),
                    color = primaryColor,
                )
            }
            hasMore -> Surface(
                modifier = Modifier.clickable { onLoadMore() },
                shape = RoundedCornerShape(20.dp),
                color = Color(0xFFF9EBDD),
            ) {
                AppText(
                    text = "加载更多",
                    modifier = Modifier.padding(horizontal = 29.dp, vertical = 10.dp),
                    style = TextStyle(fontSize = 13.5.sp, fontWeight = FontWeight.Medium),
                    color = Color(0xFF039BE5),
                )
            }
            else -> AppText(
                "— 已全部加载 —",
                style = TextStyle(fontSize = 12.sp, fontFamily = AppFonts.fontFamily),
                color = primaryColor,
            )
        }
    }
}

@Composable
fun InvitationStatsCard(stats: AgentInvitationStats) {
    AgentGoldenPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 2.dp)
            .requiredHeight(145.dp),
        alignment = null,
    ) {
        InvitationStatsContent(stats)
    }
}

@Composable
fun InvitationTabBar(
    modifier: Modifier,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Tab indices are fixed at 0 and 1, and onSelect only ever receives one of these. Any
        // other selectedIndex leaves both tabs unselected.
        AgentTab(text = "推广明细", selected = selectedIndex == 0, onClick = { onSelect(0) })
        Spacer(Modifier.width(18.dp))
        AgentTab(text = "奖励明细", selected = selectedIndex == 1, onClick = { onSelect(1) })
    }
}
