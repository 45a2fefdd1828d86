/*
 * Draws a walk-to-earn-coins page with Jetpack Compose. WalkerStatePage reads the available space
 * and builds one WalkerDesignMetrics from a scale against a 375-wide design. It hands those
 * metrics to every piece, and each element is placed by absolute offsets in design units. The main
 * block and bottom button shown depend on uiState.pageState, and every click is passed to a
 * WalkerActions callback instead of being handled here. The income sheet, reward popup and rules
 * dialog sit over a shared dim layer that swallows taps and fade and grow in once when they first
 * appear. Buttons give feedback only by shrinking to 0.95 while pressed, with no ripple.
 */
@file:JvmName("WalkerComponents")

package com.zq.zqbao.feature.walker

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R
import app.theme.AppFonts

const val ZERO = 0

/**
 * Shared palette for the composables below. dimOverlayColor is black with an alpha byte of 0xB3,
 * roughly 70% opacity.
 */
val whiteColor = Color.White
val accentColor = Color(0xFF333333)
val successColor = Color(0xFF666666)
val warningColor = Color(0xFFFFE69C)
val redColor = Color(0xFFFF4800)
val orangeColor = Color(0xFFFF651C)
val buttonTextColor = Color(0xFFFA6719)
val textColor = Color(0xFF222222)
val mutedTextColor = Color(0xFF999999)
val dimOverlayColor = Color(0xB3000000)

/**
 * Root of the page. Children are stacked in one box and each positions itself by offset, so later
 * calls draw on top. The income sheet comes last so it covers everything else.
 */
@Composable
fun WalkerStatePage(
    uiState: WalkerUiState,
    records: List<WalkerIncomeRecordUiState>,
    actions: WalkerActions,
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(WalkerColors.accent)),
    ) {
        // Layout is designed on a 375-unit wide canvas and scaled to the available width.
        val scale = maxWidth.value / 375f
        // The remember keys are maxWidth and maxHeight, and scale is derived from maxWidth, so the
        // metrics are rebuilt whenever the box size changes. The second argument is the height in
        // design units. For example, a 390 by 844 dp box gives scale 1.04 and 844 / 1.04 ≈ 811.5.
        val metrics = remember(maxWidth, maxHeight) {
            WalkerDesignMetrics(scale, maxHeight.value / scale)
        }
        WalkerTitleBar(metrics, actions.onBack)
        WalkerActionRail(metrics, actions)
        WalkerMainState(uiState, metrics, actions)
        // The sheet is composed only while this condition holds. When dialogState changes it is
        // removed at once, with no exit animation, because its own visible flag is never set back
        // to false.
        if (uiState.dialogState == IncomeDialog) {
            WalkerIncomeSheet(records, metrics, actions.onOverlayDismiss)
        }
    }
}

/**
 * Back button and page title. Both take absolute positions from the metrics.
 */
@Composable
fun WalkerTitleBar(metrics: WalkerDesignMetrics, onBackClick: () -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    // Reading pressed.value inside the graphicsLayer block means a press change updates only the
    // layer transform and does not recompose this function.
    val pressed = interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .offset(metrics.tDp(4), metrics.tDp(47))
            .size(metrics.tDp(58))
            .graphicsLayer {
                val scale = if (pressed.value) 0.95f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(metrics.tDp(29)))
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = "返回",
                onClick = onBackClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.assets_page_mall_detail_back),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(metrics.tDp(34)),
        )
    }
    // The box starts at 131 and is 113 wide, so its centre is 187.5, the middle of the 375 design
    // width. Centered text therefore sits mid-screen.
    Text(
        text = "走路赚金币",
        color = whiteColor,
        style = TextStyle(fontSize = metrics.tSp(16), fontWeight = FontWeight.Medium),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.tDp(131), metrics.tDp(59))
            .size(width = metrics.tDp(113), height = metrics.tDp(24)),
    )
}

/**
 * Two stacked icon buttons on the right edge. Their topMetric values are 90 design units apart,
 * and each click goes straight to its WalkerActions callback.
 */
@Composable
fun WalkerActionRail(
    metrics: WalkerDesignMetrics,
    actions: WalkerActions,
) {
    WalkerRailAction(
        metrics,
        R.drawable.assets_page_walker_ic_income_record,
        "收益记录",
        topMetric = 114,
        onClick = actions.onIncomeClick,
    )
    WalkerRailAction(
        metrics,
        R.drawable.assets_page_walker_ic_rules,
        "活动规则",
        topMetric = 204,
        onClick = actions.onRulesClick,
    )
}

/**
 * One rail entry: an icon with a label under it, inside one 72 by 82 clickable box starting at x
 * 295, so its right edge is at 367 of 375.
 */
@Composable
fun WalkerRailAction(
    metrics: WalkerDesignMetrics,
    iconRes: Int,
    label: String,
    topMetric: Int,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .offset(metrics.tDp(295), metrics.tDp(topMetric - 8))
            .size(width = metrics.tDp(72), height = metrics.tDp(82))
            .graphicsLayer {
                val scale = if (pressed.value) 0.95f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = label,
                onClick = onClick,
            ),
        contentAlignment = Alignment.TopCenter,
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.offset(y = metrics.tDp(8)).size(metrics.tDp(44)),
        )
        Text(
            text = label,
            color = whiteColor,
            style = TextStyle(fontSize = metrics.tSp(14), fontWeight = FontWeight.SemiBold),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .offset(y = metrics.tDp(54))
                .size(width = metrics.tDp(72), height = metrics.tDp(22)),
        )
    }
}

/**
 * Picks the summary block and the bottom button for the current pageState. In every branch the
 * button calls the same onPrimaryAction, so what a tap means is decided by the callback's owner,
 * not here.
 */
@Composable
fun WalkerMainState(
    uiState: WalkerUiState,
    metrics: WalkerDesignMetrics,
    actions: WalkerActions,
) {
    // The button is disabled while either the page data or a reward video is loading. That also
    // turns off its press scaling.
    val enabled = !(uiState.loading || uiState.rewardVideoLoading)
    when (uiState.pageState) {
        WalkerNotExchangeableScene -> {
            WalkerStepSummary(metrics, uiState.todayStepsText)
            // Before walking starts the button shows a fixed label in white. After that it shows
            // uiState.actionText in successColor with a different icon resource. The accessibility
            // label also switches.
            val walking = uiState.hasStartedWalking
            WalkerBottomAction(
                metrics,
                hintText = uiState.actionHintText,
                actionText = if (!walking) "开始走路" else uiState.actionText,
                contentDescription = if (walking) "暂不可兑换" else "开始走路",
                iconRes = if (!walking) 2131231794 else 2131231785,
                textColor = if (!walking) whiteColor else successColor,
                enabled = enabled,
                onClick = actions.onPrimaryAction,
            )
        }
        WalkerCountingScene -> {
            // Not yet collected: shows the exchangeable coin count with the coin icon.
            WalkerCoinSummary(
                metrics,
                uiState.exchangeableCoins.toString(),
                "今日步数共计${uiState.totalStepsText}",
                collected = false,
            )
            WalkerBottomAction(
                metrics,
                hintText = uiState.actionHintText,
                actionText = uiState.actionText,
                contentDescription = "兑换金币",
                iconRes = 2131231794,
                textColor = whiteColor,
                enabled = enabled,
                onClick = actions.onPrimaryAction,
            )
        }
        WalkerExchangedScene -> {
            // Collected: replaces the number with a fixed label. collected = true hides the coin
            // icon and uses the smaller text size.
            WalkerCoinSummary(
                metrics,
                "已领取",
                "今日步数共计" + uiState.totalStepsText,
                collected = true,
            )
            WalkerBottomAction(
                metrics,
                hintText = uiState.actionHintText,
                actionText = uiState.actionText,
                contentDescription = "切换到不可兑换状态",
                iconRes = 2131231794,
                textColor = whiteColor,
                enabled = enabled,
                onClick = actions.onPrimaryAction,
            )
        }
    }
}

/**
 * Step count header. The three texts are boxes of different widths whose centres sit at about x
 * 187 to 188 of the 375 canvas, so their centered text lines up in one column.
 */
@Composable
fun WalkerStepSummary(metrics: WalkerDesignMetrics, steps: String) {
    Text(
        text = "今日步数",
        color = whiteColor,
        style = TextStyle(fontSize = metrics.tSp(16), fontWeight = FontWeight.Medium),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.tDp(155), metrics.tDp(108))
            .size(width = metrics.tDp(64), height = metrics.tDp(24)),
    )
    Text(
        text = steps,
        color = whiteColor,
        style = TextStyle(fontSize = metrics.tSp(44), fontWeight = FontWeight.Bold),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.tDp(74), metrics.tDp(132))
            .size(width = metrics.tDp(228), height = metrics.tDp(66)),
    )
    Text(
        text = "一日之际在于晨",
        color = whiteColor,
        fontFamily = AppFonts.fontFamily,
        style = TextStyle(
            fontSize = metrics.tSp(12),
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
        ),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.tDp(146), metrics.tDp(196))
            .size(width = metrics.tDp(84), height = metrics.tDp(18)),
    )
}

/**
 * Coin block over a 120-unit background image at x 128, whose centre is 188.
 */
@Composable
fun WalkerCoinSummary(
    metrics: WalkerDesignMetrics,
    amount: String,
    caption: String,
    collected: Boolean,
) {
    Image(
        painter = painterResource(R.drawable.assets_page_walker_ic_walker_main_bg),
        contentDescription = null,
        contentScale = ContentScale.FillBounds,
        modifier = Modifier.offset(metrics.tDp(128), metrics.tDp(120)).size(metrics.tDp(120)),
    )
    // The coin icon is 42 wide at x 167, so its centre is 188, matching the background.
    if (!collected) {
        Image(
            painter = painterResource(R.drawable.assets_page_walker_ic_main_coin),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.offset(metrics.tDp(167), metrics.tDp(140)).size(metrics.tDp(42)),
        )
    }
    Text(
        text = amount,
        color = whiteColor,
        style = TextStyle(
            fontSize = metrics.tSp(if (collected) 24 else 32),
            fontWeight = FontWeight.SemiBold,
        ),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.tDp(128), metrics.tDp(if (collected) 186 else 184))
            .size(width = metrics.tDp(120), height = metrics.tDp(if (collected) 38 else 48)),
    )
    Text(
        text = caption,
        color = whiteColor,
        fontFamily = AppFonts.fontFamily,
        style = TextStyle(
            fontSize = metrics.tSp(14),
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
        ),
        textAlign = TextAlign.Center,
        modifier = Modifier
            .offset(metrics.tDp(95), metrics.tDp(254))
            .size(width = metrics.tDp(185), height = metrics.tDp(22)),
    )
}

/**
 * Bottom pill button. Its width follows the measured label, and an optional hint line floats above
 * it.
 */
@Composable
fun WalkerBottomAction(
    metrics: WalkerDesignMetrics,
    hintText: String,
    actionText: String,
    contentDescription: String,
    iconRes: Int,
    textColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    // All whitespace is removed, so "a b\n c" becomes "abc". The result is remembered per
    // actionText, and the same string is both measured and drawn.
    val compactText = remember(actionText) { actionText.replace(Regex("\\s+"), "") }
    // One style object is used for measuring and for drawing, so the measured width matches the
    // rendered label. Font padding is turned off so the measured height carries no extra top or
    // bottom space.
    val labelStyle = TextStyle(
        fontSize = metrics.tSp(16),
        fontWeight = FontWeight.Medium,
        fontFamily = AppFonts.fontFamily,
        platformStyle = PlatformTextStyle(includeFontPadding = false),
    )
    val textMeasurer = rememberTextMeasurer()
    // The label is measured on one unwrapped line and its pixel width is converted to dp with the
    // current density.
    val labelWidth = with(LocalDensity.current) {
        textMeasurer.measure(
            text = AnnotatedString(compactText),
            style = labelStyle,
            softWrap = false,
            maxLines = 1,
        ).size.width.toDp()
    }
    // The button grows with its label, within the design's minimum and maximum widths.
    val width = maxOf(metrics.tDp(215), metrics.tDp(64) + labelWidth).coerceAtMost(metrics.tDp(335))
    // 375 times scale equals the screen width in dp, so this centres the button. For example, with
    // a 390 dp screen and a 264 dp button, left is 63.
    val left = ((375f * metrics.scale).dp - width) / 2f
    Box(
        modifier = Modifier
            .offset(left, metrics.tDp(671))
            .size(width = width, height = metrics.tDp(71))
            .graphicsLayer {
                // Pressing only shrinks the button while it is enabled. A disabled button ignores
                // touches because clickable is disabled, and it stays at full size.
                val scale = if (enabled && pressed.value) 0.95f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClickLabel = contentDescription,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // A blank hint takes no space at all. Otherwise the hint sits 44 units above the button's
        // centre.
        if (hintText.isNotBlank()) {
            Text(
                text = hintText,
                color = whiteColor,
                style = TextStyle(fontSize = metrics.tSp(14), fontWeight = FontWeight.Medium),
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Visible,
                softWrap = false,
                maxLines = 1,
                modifier = Modifier
                    .offset(y = -metrics.tDp(44))
                    .wrapContentWidth(unbounded = true),
            )
        }
        // The image fills the whole box and acts as the button background. The label is drawn
        // after it so it appears on top.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.fillMaxSize(),
        )
        Text(
            text = compactText,
            color = textColor,
            fontFamily = AppFonts.fontFamily,
            style = labelStyle,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Visible,
            softWrap = false,
            maxLines = 1,
            modifier = Modifier.offset(y = -metrics.tDp(5)),
        )
    }
}

/**
 * Full-screen dim layer. Its clickable has an empty handler, so taps are consumed and never reach
 * the page beneath. Tapping the dim area does nothing, and dismissal happens only through
 * callbacks inside content.
 */
@Composable
fun WalkerDimOverlay(content: @Composable BoxScope.() -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(dimOverlayColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {},
            ),
    ) {
        content()
    }
}

/**
 * Reward popup showing the coin amount with watch-video and dismiss buttons. Both actions are
 * passed out to the caller.
 */
@Composable
fun WalkerRewardPopup(
    rewardCoins: Long,
    videoText: String,
    dismissText: String,
    metrics: WalkerDesignMetrics,
    onWatchVideo: () -> Unit,
    onDismiss: () -> Unit,
) {
    var visible by remember { mutableStateOf(false) }
    // visible starts false and flips to true after the first composition, which makes
    // animateFloatAsState run 0 to 1 once on entry. If visible started true, the popup would
    // appear with no animation.
    LaunchedEffect(Unit) { visible = true }
    val progress = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 240, easing = FastOutSlowInEasing),
        label = "walker-reward-popup-enter",
    )
    // The popup grows from 88% to full size while entering.
    val popupScale = progress.value * 0.12f + 0.88f
    WalkerDimOverlay {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = popupScale
                    scaleY = popupScale
                    alpha = progress.value
                },
        ) {
            Text(
                text = rewardCoins.toString(),
                color = whiteColor,
                style = TextStyle(fontSize = metrics.tSp(32), fontWeight = FontWeight.Bold),
                textAlign = TextAlign.Center,
                modifier = Modifier.align(Alignment.Center),
            )
            WalkerRewardVideoButton(videoText, metrics, onWatchVideo)
            WalkerRewardDismissButton(dismissText, metrics, onDismiss)
        }
    }
}

/**
 * Filled orange button. The corner radius of 25 is half its height of 50, which gives a pill
 * shape. The offset is relative to the popup's full-screen box.
 */
@Composable
fun WalkerRewardVideoButton(
    text: String,
    metrics: WalkerDesignMetrics,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .offset(metrics.tDp(58), metrics.tDp(283))
            .size(width = metrics.tDp(212), height = metrics.tDp(50))
            .graphicsLayer {
                val scale = if (pressed.value) 0.95f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clip(RoundedCornerShape(metrics.tDp(25)))
            .background(orangeColor)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = text,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = whiteColor,
            style = TextStyle(fontSize = metrics.tSp(18), fontWeight = FontWeight.Bold),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Text-only button placed just below the video button: it starts at 340, while the video button
 * ends at 283 + 50 = 333.
 */
@Composable
fun WalkerRewardDismissButton(
    text: String,
    metrics: WalkerDesignMetrics,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .offset(metrics.tDp(64), metrics.tDp(340))
            .size(width = metrics.tDp(200), height = metrics.tDp(40))
            .graphicsLayer {
                val scale = if (pressed.value) 0.95f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = text,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = whiteColor,
            style = TextStyle(fontSize = metrics.tSp(12), fontWeight = FontWeight.Medium),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Income record sheet: a close button followed by one row per record in list order. An empty list
 * leaves only the close button.
 */
@Composable
fun WalkerIncomeSheet(
    records: List<WalkerIncomeRecordUiState>,
    metrics: WalkerDesignMetrics,
    onDismiss: () -> Unit,
) {
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { visible = true }
    val progress = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing),
        label = "walker-income-sheet-enter",
    )
    // The sheet slides up by 240 design units from the bottom edge.
    val sheetTop = metrics.visibleHeight - progress.value * 240f
    WalkerDimOverlay {
        Column(
            modifier = Modifier
                .offset(y = (sheetTop * metrics.scale).dp)
                .fillMaxWidth()
                .graphicsLayer { alpha = progress.value },
        ) {
            // The close button uses its default accessibility label here as well.
            WalkerOverlayCloseButton(metrics, onClick = onDismiss)
            // All records are composed at once in a plain Column with no scrolling, so rows past
            // the screen bottom cannot be reached.
            records.forEach { record ->
                WalkerIncomeRecordRow(record, metrics)
            }
        }
    }
}

/**
 * One record line. The date and duration texts are joined with a single space and take all the
 * width left over.
 */
@Composable
fun WalkerIncomeRecordRow(record: WalkerIncomeRecordUiState, metrics: WalkerDesignMetrics) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
    ) {
        Text(
            text = "${record.dateText} ${record.durationText}",
            color = textColor,
            style = TextStyle(fontSize = metrics.tSp(14), fontWeight = FontWeight.Medium),
            modifier = Modifier.weight(1f),
        )
        Image(
            painter = painterResource(R.drawable.assets_page_walker_ic_main_coin),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(metrics.tDp(20)),
        )
        // The amount column has a fixed width of 52 with 6 of start padding and is end-aligned, so
        // amounts of different lengths line up on the right.
        Text(
            text = record.amount,
            color = textColor,
            style = TextStyle(fontSize = metrics.tSp(16), fontWeight = FontWeight.Bold),
            textAlign = TextAlign.End,
            modifier = Modifier.width(metrics.tDp(52)).padding(start = metrics.tDp(6)),
        )
    }
}

/**
 * Rules dialog: a close button, one text line per rule in list order, and a confirm button. Both
 * buttons call the same onDismiss.
 */
@Composable
fun WalkerRulesDialog(
    rules: List<String>,
    confirmText: String,
    metrics: WalkerDesignMetrics,
    onDismiss: () -> Unit,
) {
    var visible by remember { mutableStateOf(false) }
    // Same one-time entry pattern as the reward popup: visible becomes true after the first
    // composition, which drives a 240 ms grow and fade.
    LaunchedEffect(Unit) { visible = true }
    val progress = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 240, easing = FastOutSlowInEasing),
        label = "walker-rules-dialog-enter",
    )
    // The dialog grows from 82% to full size while entering.
    val dialogScale = progress.value * 0.18f + 0.82f
    WalkerDimOverlay {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer {
                    scaleX = dialogScale
                    scaleY = dialogScale
                    alpha = progress.value
                },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            WalkerOverlayCloseButton(metrics, onClick = onDismiss)
            // An empty rules list puts the confirm button directly under the close button.
            rules.forEach { rule ->
                Text(
                    text = rule,
                    color = whiteColor,
                    style = TextStyle(fontSize = metrics.tSp(14), fontWeight = FontWeight.Normal),
                )
            }
            WalkerRuleConfirmButton(confirmText, metrics, onDismiss)
        }
    }
}

/**
 * Text-only confirm button with no offset. Its position comes from the parent Column, which
 * centres it horizontally.
 */
@Composable
fun WalkerRuleConfirmButton(
    text: String,
    metrics: WalkerDesignMetrics,
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .size(width = metrics.tDp(135), height = metrics.tDp(56))
            .graphicsLayer {
                val scale = if (pressed.value) 0.95f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = text,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = buttonTextColor,
            style = TextStyle(fontSize = metrics.tSp(20), fontWeight = FontWeight.Medium),
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * Close button shared by the income sheet and the rules dialog. The parent places it, and
 * leftMetric then shifts it to the right by that many design units.
 */
@Composable
fun WalkerOverlayCloseButton(
    metrics: WalkerDesignMetrics,
    leftMetric: Int = 245,
    contentDescription: String = "关闭活动规则",
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val pressed = interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .offset(metrics.tDp(leftMetric), metrics.tDp(0))
            .size(metrics.tDp(50))
            .graphicsLayer {
                val scale = if (pressed.value) 0.95f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = contentDescription,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.assets_page_mall_detail_ic_close),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(metrics.tDp(20)),
        )
    }
}
