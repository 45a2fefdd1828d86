/*
 * Draws the sleep-for-coins page in Compose on a design grid 375 units wide. SleepBaseScene fills
 * the screen and builds a SleepDesignMetrics from the measured size. It then draws the caller's
 * content first and stacks the loading layers and the side action rail over it, driven by
 * SleepUiState. The other composables place fixed-size pieces with absolute offsets converted
 * through metrics.dp and metrics.sp, so they take their position from the top-left corner of their
 * parent. Press feedback comes from a remembered MutableInteractionSource whose pressed state
 * scales the piece in graphicsLayer, with the default indication turned off.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.zq.zqbao.R

/**
 * Page background; the bootstrap loading layer reuses it so that layer looks like the empty page.
 */
private val backgroundColor = Color(0xFF032047)
/**
 * Black at alpha 0x59 (about 35%), shared by the hint card and the enter loading layer.
 */
private val cardColor = Color(0x59000000)
/**
 * Black at alpha 0xB3 (about 70%), used only by SleepDimOverlay.
 */
private val dimColor = Color(0xB3000000)

/**
 * 睡觉赚金币首页的基础场景。
 */
@Composable
fun SleepBaseScene(
    uiState: SleepUiState,
    actions: SleepActions,
    content: @Composable BoxScope.() -> Unit
) {
    // BoxWithConstraints exposes maxWidth and maxHeight. Because it fills the available size,
    // these are the host's full bounds and feed the metrics below.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor)
    ) {
        // The first argument is the scale factor; the second is the screen height in design units.
        // For example, 411 x 891 dp gives a scale of about 1.096 and a height of about 813 units.
        val metrics = SleepDesignMetrics(
            maxWidth.value / 375f,
            maxHeight.value / (maxWidth.value / 375f)
        )
        // Content is composed first, so every layer after it in this Box draws above it.
        content()

        // This layer is opaque and hides the content until hasInitialized turns true. The rail is
        // composed after it, so the rail still draws on top whenever the drawer is closed.
        if (!uiState.hasInitialized) {
            SleepBootstrapLoadingLayer()
        }
        // Shown only while the enter stage runs and the page has not entered yet. Its translucent
        // fill lets the content show through beneath the spinner.
        if (!uiState.hasEntered && uiState.animationStage == SleepAnimationStage.ENTER) {
            SleepEnterLoadingLayer()
        }

        // The rail is left out of composition while the drawer is open, so its buttons cannot be
        // seen or clicked then.
        if (!uiState.isDrawerOpen) {
            SleepActionRail(
                metrics = metrics,
                actions = actions
            )
        }
    }
}

/**
 * 覆盖整个场景的半透明遮罩。
 */
@Composable
fun SleepDimOverlay(content: @Composable BoxScope.() -> Unit) {
    // Fills the parent and forwards content as this Box's BoxScope lambda, so callers can use
    // align inside it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dimColor),
        content = content
    )
}

/** Covers the page until the first page has loaded. */
@Composable
internal fun SleepBootstrapLoadingLayer() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(backgroundColor),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color.White)
    }
}

/** Dims the page while a request runs. */
@Composable
internal fun SleepEnterLoadingLayer() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(cardColor),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(color = Color.White)
    }
}

/**
 * Two buttons on the right edge, with y as each item's design top. Each box starts 8 units above y
 * and is 82 tall, so the boxes span 106–188 and 196–278, leaving an 8-unit gap.
 */
@Composable
internal fun SleepActionRail(
    metrics: SleepDesignMetrics,
    actions: SleepActions
) {
    SleepRailAction(
        metrics = metrics,
        icon = R.drawable.bg_sleep_gold_record,
        text = "收益记录",
        y = 114,
        onClick = actions.onIncomeClick
    )
    SleepRailAction(
        metrics = metrics,
        icon = R.drawable.bg_sleep_gold_rule,
        text = "活动规则",
        y = 204,
        onClick = actions.onRulesClick
    )
}

@Composable
internal fun SleepRailAction(
    metrics: SleepDesignMetrics,
    icon: Int,
    text: String,
    y: Int,
    onClick: () -> Unit
) {
    // Remembered so the same source survives recomposition. It is passed to clickable, so pressed
    // reflects only this box's gestures.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // x = 295 plus width 72 ends at 367, which is 8 units in from the right edge of the 375 grid.
    // The graphicsLayer scale shrinks the box around its center to 96% while pressed.
    Box(
        modifier = Modifier
            .offset(metrics.dp(295), metrics.dp(y - 8))
            .size(metrics.dp(72), metrics.dp(82))
            .graphicsLayer {
                scaleX = if (pressed) 0.96f else 1f
                scaleY = if (pressed) 0.96f else 1f
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = text,
                role = Role.Button,
                onClick = onClick
            )
    ) {
        // The 44-unit icon sits 14 units from each side of the 72-wide box (14 + 44 + 14), 8 units
        // from the top.
        Image(
            painter = painterResource(id = icon),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier
                .offset(metrics.dp(14), metrics.dp(8))
                .size(metrics.dp(44))
        )
        // The label spans 54 to 76 inside the 82-tall box and is centered across its full width.
        Text(
            text = text,
            color = Color.White,
            fontSize = metrics.sp(14),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .offset(y = metrics.dp(54))
                .fillMaxWidth()
                .height(metrics.dp(22))
        )
    }
}

@Composable
internal fun SleepHomeContent(
    homeState: SleepHomeUiState,
    metrics: SleepDesignMetrics,
    onPrimaryClick: () -> Unit
) {
    // The headline, hint and reward each appear only when their state fields are non-null; the
    // primary button is always drawn.
    val headlineText = homeState.elapsedText
    if (headlineText != null) {
        Text(
            text = headlineText,
            color = Color.White,
            fontSize = metrics.sp(24),
            lineHeight = metrics.sp(30),
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .offset(metrics.dp(20), metrics.dp(112))
                .width(metrics.dp(210))
                .defaultMinSize(minHeight = metrics.dp(38))
        )
    }

    val hintText = homeState.hintText
    if (hintText != null) {
        // The card and its text are siblings, not nested, so both offsets are measured from the
        // shared parent. The card spans x 24–351 (24 from each edge) and y 559–635.
        Box(
            modifier = Modifier
                .offset(metrics.dp(24), metrics.dp(559))
                .size(metrics.dp(327), metrics.dp(76))
                .clip(RoundedCornerShape(metrics.dp(12)))
                .background(cardColor)
        )
        // The text is inset 18 units on each side of the card (42 to 333) and runs from 577 to
        // 621, leaving 14 units above the card's bottom edge.
        Text(
            text = hintText,
            color = Color.White,
            fontSize = metrics.sp(15),
            lineHeight = metrics.sp(20),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .offset(metrics.dp(42), metrics.dp(577))
                .size(metrics.dp(291), metrics.dp(44))
        )
    }

    val rewardAmount = homeState.rewardAmount
    val rewardLabel = homeState.rewardLabel
    // The bubble needs both values; if either is null, nothing is drawn.
    if (rewardAmount != null && rewardLabel != null) {
        SleepRewardBubble(
            amount = rewardAmount,
            label = rewardLabel,
            metrics = metrics
        )
    }

    SleepPrimaryButton(
        text = homeState.ctaText,
        state = homeState.ctaVisualState,
        enabled = homeState.ctaEnabled,
        metrics = metrics,
        onClick = onPrimaryClick
    )
}

@Composable
internal fun SleepRewardBubble(
    amount: String,
    label: String,
    metrics: SleepDesignMetrics
) {
    // The 120-unit bubble spans x 127–247, roughly centered on the 375 grid.
    Image(
        painter = painterResource(id = R.drawable.bg_sleep_amount_bubble),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier
            .offset(metrics.dp(127), metrics.dp(456))
            .size(metrics.dp(120))
    )
    // The font drops from 30 to 26 once the amount exceeds 3 characters: "888" uses 30 and "12.5"
    // uses 26.
    Text(
        text = amount,
        color = Color.White,
        fontSize = metrics.sp(if (amount.length > 3) 26 else 30),
        fontWeight = FontWeight.Black,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.dp(127), metrics.dp(519))
            .size(metrics.dp(120), metrics.dp(48))
    )
    // The label drops from 14 to 12 once it exceeds 4 characters.
    Text(
        text = label,
        color = Color.White,
        fontSize = metrics.sp(if (label.length > 4) 12 else 14),
        fontWeight = FontWeight.Medium,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.dp(133), metrics.dp(585))
            .size(metrics.dp(108), metrics.dp(22))
    )
}

@Composable
internal fun SleepPrimaryButton(
    text: String,
    state: SleepButtonState,
    enabled: Boolean,
    metrics: SleepDesignMetrics,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // This when is an expression, so it must cover every SleepButtonState. Adding a state requires
    // a new image branch here.
    val buttonResource = when (state) {
        SleepButtonState.Primary -> R.drawable.btn_large_green
        SleepButtonState.Disabled -> R.drawable.btn_large_gray
        SleepButtonState.Claimed -> R.drawable.btn_large_red
    }

    // The button spans x 80–295, leaving 80 units on each side, and y 671–742. The image choice
    // and clickability come from separate parameters, so state and enabled are not tied to each
    // other.
    Box(
        modifier = Modifier
            .offset(metrics.dp(80), metrics.dp(671))
            .size(metrics.dp(215), metrics.dp(71))
            .graphicsLayer {
                // 仅在可点击时响应按压缩放
                val scale = if (enabled && pressed) 0.98f else 1f
                scaleX = scale
                scaleY = scale
            }
            .then(
                if (enabled) {
                    // A disabled button gets no clickable modifier. That means no click handler,
                    // no button role in semantics and no press events, so the scale in
                    // graphicsLayer stays at 1.
                    Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClickLabel = text,
                        role = Role.Button,
                        onClick = onClick
                    )
                } else {
                    Modifier
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(id = buttonResource),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize()
        )
        // Font padding is turned off and the text is raised 5 design units from the Box center, so
        // its placement depends on the glyph box alone.
        Text(
            text = text,
            color = Color.White,
            fontSize = metrics.sp(16),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false)),
            modifier = Modifier
                .offset(y = -metrics.dp(5))
                .fillMaxWidth()
        )
    }
}

@Composable
internal fun SleepTitleBar(
    metrics: SleepDesignMetrics,
    onBackClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // A 58-unit square at (4, 47); the clip radius of 29 is half its side, which makes the shape a
    // circle.
    Box(
        modifier = Modifier
            .offset(metrics.dp(4), metrics.dp(47))
            .size(metrics.dp(58))
            .graphicsLayer {
                scaleX = if (pressed) 0.96f else 1f
                scaleY = if (pressed) 0.96f else 1f
            }
            .clip(RoundedCornerShape(metrics.dp(29)))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = "返回",
                role = Role.Button,
                onClick = onBackClick
            ),
        contentAlignment = Alignment.Center
    ) {
        // The 34-unit arrow is centered in the 58-unit circle by the parent's contentAlignment.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_back),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(metrics.dp(34))
        )
    }

    // The title spans x 131–244, whose midpoint of 187.5 is the center of the 375 grid.
    Text(
        text = "睡觉赚金币",
        color = Color.White,
        fontSize = metrics.sp(18),
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.dp(131), metrics.dp(57))
            .size(metrics.dp(113), metrics.dp(28))
    )
}
