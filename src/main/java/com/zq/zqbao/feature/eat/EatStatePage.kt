/*
 * Draws the eat feature page in Compose from an EatPageUiState, placing each element at a fixed
 * offset in a 375-wide design space that is scaled to the real screen width. EatStatePage measures
 * the width once, builds one EatDesignMetrics and passes it to every child composable, and each
 * child places itself with absolute offsets inside the outer box. Clicks change no state here;
 * each one is passed up through a callback parameter. Overlays appear only when the state holds a
 * reward or sets showRules. The buttons share one pattern: an interaction source feeds a pressed
 * flag that shrinks the button in place of the default ripple.
 */
@file:JvmName("EatStateComposables")

package com.zq.zqbao.feature.eat

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppFonts
import com.zq.zqbao.R

/**
 * Orange fill behind the whole page, seen wherever the panel and cards leave it uncovered.
 */
private val backgroundColor = Color(0xFFFFAC69)

@Composable
fun EatStatePage(
    state: EatPageUiState,
    onBack: () -> Unit,
    onMealClick: (EatMealUiState) -> Unit,
    onPrimaryAction: () -> Unit,
    onRulesClick: () -> Unit,
    onRulesDismissClick: () -> Unit,
    onRewardVideoClick: () -> Unit,
    onRewardDismissClick: () -> Unit
) = BoxWithConstraints(Modifier.fillMaxSize().background(backgroundColor)) {
    // The ratio is the real width over the 375 design width, so a 390-wide screen gives 1.04.
    // Every size below goes through m, so the layout follows the screen width.
    val m = EatDesignMetrics(maxWidth.value / 375f)
    // Children of a Box draw in call order, so the panel is called first to stay behind the meal
    // cards and the main button.
    EatMealPanel(m)
    // The meals and the main button sit on the panel; the back and rules buttons above them.
    state.meals.forEach { meal -> EatMealCard(meal, m, meal.slot.leftDp) { onMealClick(meal) } }
    EatPrimaryButton(state.primaryAction, m, onPrimaryAction)
    EatBackButton(m, onBack)
    EatRulesButton(m, onRulesClick)
    // The overlays cover the page: the reward popup, then the rules card on top.
    state.reward?.let { reward -> EatRewardOverlay(reward, m, onRewardVideoClick, onRewardDismissClick) }
    if (state.showRules) EatRulesOverlay(state.rules, state.ruleConfirmText, m, onRulesDismissClick)
}

/**
 * Shows the rules in a white card, 295 wide, centered on a dimmed full-screen layer. Its only
 * action is the confirm button, which calls onPrimary.
 */
@Composable
fun EatRulesOverlay(
    rules: List<String>,
    primaryLabel: String,
    m: EatDesignMetrics,
    onPrimary: () -> Unit
) = Box(Modifier.fillMaxSize().background(Color(0xB3000000)), Alignment.Center) {
    Box(Modifier.width(m.dp(295)).clip(RoundedCornerShape(m.dp(20))).background(Color.White)) {
        // Padding is 22 on the top and sides but only 14 at the bottom, so the button sits closer
        // to the lower edge of the card.
        Column(Modifier.fillMaxWidth().padding(m.dp(22), m.dp(22), m.dp(22), m.dp(14)), Arrangement.Top, Alignment.CenterHorizontally) {
            Text("活动规则", Modifier.fillMaxWidth().height(m.dp(24)), color = Color(0xFF333333), textAlign = TextAlign.Center, style = TextStyle(fontSize = m.sp(16), fontWeight = FontWeight.Bold))
            Spacer(Modifier.height(m.dp(18)))
            // Each rule takes its own line. An empty list leaves a blank text between the two
            // spacers. The font family is given both as a parameter and in the style; the explicit
            // parameter takes precedence.
            Text(rules.joinToString("\n"), Modifier.fillMaxWidth(), color = Color(0xFF333333), fontFamily = AppFonts.fontFamily, style = TextStyle(fontSize = m.sp(14), fontWeight = FontWeight.Normal, fontFamily = AppFonts.fontFamily, lineHeight = m.sp(20)))
            Spacer(Modifier.height(m.dp(18)))
            EatRulesConfirmButton(primaryLabel, m, onPrimary)
        }
    }
}

/**
 * The image is stretched to 343 by 240 and starts 412 down. With the 16 offset that leaves 16 on
 * each side of the 375 design width, so the panel is centered horizontally.
 */
@Composable fun EatMealPanel(m: EatDesignMetrics) = Box(
    Modifier
        .offset(m.dp(16), m.dp(412))
        .size(m.dp(343), m.dp(240))
        .clip(RoundedCornerShape(m.dp(22))),
    Alignment.TopStart
) {
    Image(
        painter = painterResource(R.drawable.img_eat_reward_panel),
        contentDescription = null,
        modifier = Modifier.matchParentSize(),
        contentScale = ContentScale.FillBounds
    )
}

/**
 * The 48 touch area is larger than the 34 icon it centers. Passing a null indication turns off the
 * ripple. Instead, the pressed state from the interaction source scales the box to 96 percent
 * while it is held.
 */
@Composable
fun EatBackButton(m: EatDesignMetrics, onBack: () -> Unit) {
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    Box(
        Modifier
            .offset(m.dp(4), m.dp(36))
            .size(m.dp(48))
            .graphicsLayer { if (pressed) { scaleX = .96f; scaleY = .96f } }
            .clickable(source, null, onClickLabel = "返回", role = Role.Button, onClick = onBack),
        Alignment.Center
    ) {
        Image(
            painterResource(R.drawable.img_eat_back_icon),
            "返回",
            Modifier.size(m.dp(34)),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Placed 285 from the left and 48 from the top, written as 86 minus 38. With a width of 78 it ends
 * at 363, which is 12 short of the design's right edge. Press feedback works as in EatBackButton.
 */
@Composable
fun EatRulesButton(m: EatDesignMetrics, onClick: () -> Unit) {
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    Box(
        Modifier
            .offset(m.dp(285), m.dp(86 - 38))
            .size(m.dp(78), m.dp(34))
            .graphicsLayer { if (pressed) { scaleX = .96f; scaleY = .96f } }
            .clickable(source, null, onClickLabel = "活动规则", role = Role.Button, onClick = onClick),
        Alignment.Center
    ) {
        Text("活动规则", color = Color.White, textAlign = TextAlign.Center, style = TextStyle(fontSize = m.sp(13), fontWeight = FontWeight.Bold))
    }
}

/**
 * The button has no offset, so the Column that holds it decides its place. The label serves both
 * as the visible text and as the accessibility click label.
 */
@Composable
fun EatRulesConfirmButton(label: String, m: EatDesignMetrics, onClick: () -> Unit) {
    val source = remember { MutableInteractionSource() }
    val pressed by source.collectIsPressedAsState()
    Box(
        Modifier
            .size(m.dp(135), m.dp(48))
            .graphicsLayer { if (pressed) { scaleX = .96f; scaleY = .96f } }
            .clickable(source, null, onClickLabel = label, role = Role.Button, onClick = onClick),
        Alignment.Center
    ) {
        Text(label, color = Color(0xFFFF651C), textAlign = TextAlign.Center, style = TextStyle(fontSize = m.sp(20), fontWeight = FontWeight.Bold))
    }
}
