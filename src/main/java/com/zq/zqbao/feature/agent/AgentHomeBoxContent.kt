/*
 * Lays out the agent home screen as one scrolling box whose children sit at fixed design offsets
 * scaled to the available width. A background image stretches over the full content height, with
 * the user bar, banner, quick stats card and privilege card placed on top. The privilege card
 * reports its measured height into local state, and that height feeds the total, so the background
 * and scroll range grow to fit it.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.model.AgentHomeResponse

internal class AgentHomeBoxContent(
    private val response: AgentHomeResponse,
    private val user: UserEntity?,
    private val onUserClick: () -> Unit,
    private val onBannerClick: () -> Unit,
    private val onIncomeClick: () -> Unit,
    private val onWithdrawClick: () -> Unit,
    private val onInviteClick: () -> Unit
) {
    @Composable
    operator fun invoke(boxWithConstraintsScope: BoxWithConstraintsScope) {
        val maxW = boxWithConstraintsScope.maxWidth
        // Design units are scaled against CardPadding, so a width of twice CardPadding gives scale
        // 2 and d(48f) becomes 96.dp.
        val scale = maxW.value / CardPadding
        // Converts a design size to Dp scaled to the available width
        val d: (Float) -> Dp = remember(scale) { { value: Float -> (value * scale).dp } }
        val density = androidx.compose.ui.platform.LocalDensity.current
        val privilegeRows = response.privilegeRows
        // Pixel height last reported by the privilege card. 0 means not yet measured, and keying
        // remember on privilegeRows resets it to 0 when the rows change.
        val privilegeHeightPx = remember(privilegeRows) { mutableStateOf(0) }
        // Until a measurement arrives, the card height is estimated as d(372f); after that, the
        // measured pixels are converted to Dp with the current density.
        val privilegeCardH = if (privilegeHeightPx.value > 0) {
            with(density) { privilegeHeightPx.value.toDp() }
        } else {
            d(372f)
        }
        // The privilege card starts at d(636f), so this height reaches the card's bottom plus a
        // 20.dp margin, for example 636 + 372 + 20 = 1028.dp at scale 1 before measurement.
        val totalScrollH = d(636f) + privilegeCardH + 20.dp
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            contentAlignment = Alignment.TopStart
        ) {
            // Fixed-height canvas where every child is placed by offset rather than stacked, so
            // the outer scroll range comes only from totalScrollH.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(totalScrollH),
                contentAlignment = Alignment.TopStart
            ) {
                androidx.compose.foundation.Image(
                    painter = painterResource(R.drawable.bg_agent),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(totalScrollH),
                    contentScale = ContentScale.FillBounds
                )
                HomeTopUserBar(response, user, scale, onUserClick,
                    Modifier
                        .offset(d(8f), d(48f))
                        .width(d(359f))
                        .height(d(60f))
                )
                // Full-width banner below the user bar; its click shows no ripple because
                // indication is null.
                Image(
                    painter = painterResource(2131230845),
                    contentDescription = null,
                    modifier = Modifier
                        .offset(y = d(116f))
                        .fillMaxWidth()
                        .height(d(309f))
                        .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                        .drawWithContent { drawContent() }
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onBannerClick() }
                        ),
                    contentScale = ContentScale.FillBounds
                )
                HomeQuickStatsCard(response, scale, onIncomeClick, onWithdrawClick, onInviteClick,
                    Modifier
                        .offset(d(16f), d(418f))
                        .width(d(343f))
                        .height(d(204f))
                                    )
                // No height is set here, so the card takes its content height, and onSizeChanged
                // writes it to privilegeHeightPx, triggering a recomposition that replaces the
                // estimate in totalScrollH.
                HomePrivilegeCard(privilegeRows, scale,
                    Modifier
                        .offset(d(16f), d(636f))
                        .width(d(343f))
                        .onSizeChanged { size -> privilegeHeightPx.value = size.height }
                )
            }
        }
    }
}
