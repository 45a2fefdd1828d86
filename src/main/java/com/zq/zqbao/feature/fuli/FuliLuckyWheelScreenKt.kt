/*
 * Draws a lucky-wheel prize screen and a prize-record list in Jetpack Compose, with every element
 * of the wheel screen placed on a fixed 375 by 812 design grid. FuliDesignCanvas works out one
 * scale and a centring offset and hands them to each overlay, which turns its design coordinates
 * into dp as x * scale + offset. FuliLuckyWheelScreen reads the spin page and draw state from
 * FuliViewModel and maps the page's prizes to wheel labels and icons. Both draw entry points, the
 * wheel centre and the footer button, go through onDrawClick, which checks a local spinning flag
 * and the remaining count before it starts a draw in the view model's scope. The wheel angle lives
 * in an Animatable that is handed to the event collector and read by the disc. Both screens hide
 * the navigation bar while composed and restore it on disposal.
 */
@file:JvmName("FuliLuckyWheelScreenKt")

package com.zq.zqbao.feature.fuli

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.RectF
import android.widget.Toast
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.displayName
import kotlinx.coroutines.launch
import pagedlist.PagedLazyColumn
import app.theme.AppFonts
import java.util.Locale
import kotlin.math.min

/**
 * Entry composable for the wheel screen. Back, my prizes and rules leave the screen through their
 * callbacks, onSpinFinished receives the tag footer_watch from the watch-video button, and draws
 * stay inside through onDrawClick.
 */
@Composable
internal fun FuliLuckyWheelScreen(
    viewModel: FuliViewModel,
    onBack: () -> Unit,
    onNavigateMyPrize: () -> Unit,
    onNavigateRules: (String, String) -> Unit,
    onSpinFinished: (String) -> Unit,
) {
    // Called first, so the navigation bar stays hidden for as long as this screen is in
    // composition.
    HideNavigationBarEffect()

    val context = LocalContext.current
    // Wheel angle in degrees, starting at 0. It survives recomposition, is handed to the event
    // collector and is read by the disc.
    val rotation = remember { Animatable(0f) }
    // spinPage is read by delegate, while spinning is kept as a State and read where it is passed.
    // isSpinning is a separate local flag: it gates taps in onDrawClick, while bonusFlow only
    // enables or disables the watch-video button.
    val spinPage by viewModel.adStateFlow.collectAsState()
    val spinning = viewModel.bonusFlow.collectAsState()
    val isSpinning = remember { mutableStateOf(false) }

    // Rebuilt only when the page's prize list changes; a null page or a null list gives an empty
    // wheel.
    val prizes = remember(spinPage?.prizeList) {
        spinPage?.prizeList?.map { prize ->
            val name = prize.displayName()
            // Locale.ROOT keeps the lowercase form independent of the device language, so the
            // keyword checks below match the same way on every device.
            val lowerName = prize.displayName().lowercase(Locale.ROOT)
            LuckyPrize(
                slotIndex = prize.index,
                name = name,
                rewardType = prize.rewardType,
                localIconRes = when {
                    // Checks run top to bottom and the first hit wins, so a name holding both an
                    // iPhone keyword and a TV keyword gets the iPhone icon. Names with no keyword
                    // get null, and the disc then draws the gift bitmap.
                    lowerName.contains("iphone") || lowerName.contains("ipone") || lowerName.contains("苹果") -> R.drawable.lucky_prize_iphone
                    lowerName.contains("电视") -> R.drawable.lucky_prize_tv
                    lowerName.contains("洗衣") -> R.drawable.lucky_prize_washer
                    lowerName.contains("电风扇") || lowerName.contains("风扇") -> R.drawable.lucky_prize_fan
                    else -> null
                },
            )
        } ?: emptyList()
    }
    // Without a loaded page the count falls back to 0 and the video gain to false, so a tap before
    // loading is treated as having no draws left.
    val remainingCount = spinPage?.remainingCount ?: 0
    val canGrantVideoGain = (spinPage?.watchVideoGainTimes ?: 0) > 0

    // Keyed on Unit, so the page load runs once each time the screen enters composition and not on
    // recomposition.
    LaunchedEffect(Unit) {
        SpinPageLoadAction(viewModel)()
    }

    LaunchedEffect(prizes) {
        // Keyed on the prizes: the collector names the prizes of the loaded page, not the empty list
        // of the first composition (no draw starts before the page gives a count).
        viewModel.eventChannel.collect(FuliSpinCollector(isSpinning, context, prizes, rotation))
    }

    // Children draw in call order over the background image, so later overlays sit above earlier
    // ones.
    FuliDesignCanvas(
        backgroundColor = Color(0xFFFFEACB),
    ) { scaleX, scaleY, offsetX, offsetY ->
        TopStatusMask(scaleY, SolidColor(Color(0xFFFFEACB)), Color(0xFFFFEACB))
        // Reading rotation.value here makes this lambda recompose whenever the animation moves the
        // wheel.
        WheelDiscOverlay(rotation.value, prizes, scaleX, scaleY, offsetX, offsetY)
        WheelPointerOverlay(scaleX, scaleY, offsetX, offsetY)
        WheelCenterButtonOverlay(scaleX, scaleY, offsetX, offsetY)
        // Invisible tap area with the same design rectangle as the centre button image (138, 323,
        // 98 by 98). It is placed after the image, so it receives the touches.
        DesignHotspot(138f, 323f, 98f, 98f, scaleX, scaleY, offsetX, offsetY) {
            onDrawClick(
                viewModel = viewModel,
                remainingCount = remainingCount,
                canGrantVideoGain = canGrantVideoGain,
                context = context,
                spinning = isSpinning,
                source = "wheel_center",
            )
        }
        // spinning here is the view model's bonusFlow value, not isSpinning, and it only controls
        // whether the watch-video button is enabled.
        LuckyDrawActionArea(
            remainingCount = remainingCount,
            canGrantVideoGain = canGrantVideoGain,
            spinning = spinning.value,
            scaleX = scaleX,
            scaleY = scaleY,
            offsetX = offsetX,
            offsetY = offsetY,
            onDraw = {
                onDrawClick(
                    viewModel = viewModel,
                    remainingCount = remainingCount,
                    canGrantVideoGain = canGrantVideoGain,
                    context = context,
                    spinning = isSpinning,
                    source = "footer_draw",
                )
            },
            onWatchVideo = { onSpinFinished("footer_watch") },
        )
        // Both side tabs share x = 346 and width 29, so they end at the right edge of the 375-wide
        // design and take the shape rounded on the left.
        LuckySideActionButton(
            text = "我的奖品",
            x = 346f,
            y = 394f,
            h = 54f,
            scaleX = scaleX,
            scaleY = scaleY,
            offsetX = offsetX,
            offsetY = offsetY,
            onClick = onNavigateMyPrize,
        )
        LuckySideActionButton(
            text = "活动规则",
            x = 346f,
            y = 476f,
            h = 54f,
            scaleX = scaleX,
            scaleY = scaleY,
            offsetX = offsetX,
            offsetY = offsetY,
            onClick = { onNavigateRules("活动规则", "lucky_wheel") },
        )
        // Back target in the top-left corner, added last so it sits above every other overlay.
        DesignHotspot(0f, 44f, 48f, 44f, scaleX, scaleY, offsetX, offsetY, onBack)
    }
}

// Click handling without a ripple indication.
private fun Modifier.noRippleClickable(enabled: Boolean = true, onClick: () -> Unit): Modifier = composed {
    // remember inside composed keeps one interaction source per call site across recompositions;
    // indication = null removes any press feedback.
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        enabled = enabled,
        onClick = onClick,
    )
}

/**
 * Maps a design rectangle to screen dp. With scale 1.2315 and offsetX 169.1, x = 138 lands at 138
 * × 1.2315 + 169.1 ≈ 339.1 dp.
 */
@Composable
internal fun BoxScope.DesignHotspot(
    x: Float,
    y: Float,
    w: Float,
    h: Float,
    scaleX: Float,
    scaleY: Float,
    offsetX: Float,
    offsetY: Float,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .offset((x * scaleX + offsetX).dp, (y * scaleY + offsetY).dp)
            .size((w * scaleX).dp, (h * scaleY).dp)
            .sizeIn(minWidth = 48.dp, minHeight = 48.dp)
            .noRippleClickable(onClick = onClick),
    )
}

/**
 * Passes the content one scale for both axes plus centring offsets, so the design keeps its
 * proportions and is letterboxed on the longer axis.
 */
@Composable
internal fun FuliDesignCanvas(
    backgroundColor: Color,
    content: @Composable BoxScope.(scaleX: Float, scaleY: Float, offsetX: Float, offsetY: Float) -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize().background(backgroundColor)) {
        // The layout is designed on a 375 x 812 canvas and fitted into the available space.
        val scale = min(maxWidth.value / 375f, maxHeight.value / 812f)
        val ox = (maxWidth.value - 375f * scale) / 2f
        val oy = (maxHeight.value - 812f * scale) / 2f
        // FillBounds stretches the background over the whole box, including the side margins left
        // by the offsets, rather than over the scaled design area only.
        Image(
            painter = painterResource(R.drawable.lucky_spin_design_bg),
            contentDescription = "幸运大转盘背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        content(scale, scale, ox, oy)
    }
}

/**
 * Keyed on the context: a new context disposes the old effect, which shows the bar again, before
 * the new effect hides it.
 */
@Composable
internal fun HideNavigationBarEffect() {
    val context = LocalContext.current
    DisposableEffect(context) {
        // If the context is not itself an Activity, window is null and both the hiding and the
        // restoring are skipped.
        val window = (context as? Activity)?.window
        if (window != null) {
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // With this behaviour a swipe from the edge shows the bars for a moment before they
            // hide again.
            WindowCompat.getInsetsController(window, window.decorView).let { c ->
                c.hide(WindowInsetsCompat.Type.navigationBars())
                c.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // Restores the bar and the default behaviour; decor-fits-system-windows stays false after
        // disposal.
        onDispose {
            if (window != null) {
                WindowCompat.getInsetsController(window, window.decorView).run {
                    show(WindowInsetsCompat.Type.navigationBars())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                }
            }
        }
    }
}

/**
 * Vertical tab 29 design units wide; h sets its height in the same units.
 */
@Composable
internal fun BoxScope.LuckySideActionButton(
    text: String,
    x: Float,
    y: Float,
    h: Float,
    scaleX: Float,
    scaleY: Float,
    offsetX: Float,
    offsetY: Float,
    onClick: () -> Unit,
) {
    // The radius follows the smaller scale so the corners stay round when the axes differ: 8
    // design units at scale 1.2315 give about 9.9 dp.
    val radius = (min(scaleX, scaleY) * 8f).dp
    // Buttons on the left edge round their right corners, all others their left corners.
    val shape = if (x <= 0f) {
        RoundedCornerShape(topEnd = radius, bottomEnd = radius)
    } else {
        RoundedCornerShape(topStart = radius, bottomStart = radius)
    }
    Box(
        modifier = Modifier
            .offset((x * scaleX + offsetX).dp, (y * scaleY + offsetY).dp)
            .size((29f * scaleX).dp, (h * scaleY).dp)
            .clip(shape)
            .background(Brush.verticalGradient(listOf(Color(0xFF5EA1F7), Color(0xFF275BF4))))
            .noRippleClickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // Each character goes on its own line so the label reads top to bottom: a four-character
        // label becomes four lines, each 13 × scaleY sp tall.
        Text(
            text = text.toCharArray().joinToString("\n"),
            color = Color.White,
            fontSize = (12f * scaleY).sp,
            lineHeight = (13f * scaleY).sp,
            textAlign = TextAlign.Center,
            fontFamily = AppFonts.fontFamily,
        )
    }
}

/**
 * Footer block with a count banner, the large draw button and a watch-video row that is shown only
 * when the page offers video gains.
 */
@Composable
internal fun BoxScope.LuckyDrawActionArea(
    remainingCount: Int,
    canGrantVideoGain: Boolean,
    spinning: Boolean,
    scaleX: Float,
    scaleY: Float,
    offsetX: Float,
    offsetY: Float,
    onDraw: () -> Unit,
    onWatchVideo: () -> Unit,
) {
    // The banner spans y 579 to 613 in design units. The draw button starts at 600 and covers its
    // lower 13 units, because it is composed later and so drawn above it.
    val bannerHeight = (34f * scaleY).dp
    val bannerCorner = (12f * scaleY).dp
    val bannerShape = RoundedCornerShape(bannerCorner, bannerCorner, 0.dp, 0.dp)
    Box(
        modifier = Modifier
            .offset((90f * scaleX + offsetX).dp, (579f * scaleY + offsetY).dp)
            .width((195f * scaleX).dp)
            .height(bannerHeight),
        contentAlignment = Alignment.TopCenter,
    ) {
        // The inner box sizes to its text plus padding and is centred at the top of the 195-wide
        // outer box; only its top corners are rounded.
        Box(
            modifier = Modifier
                .height(bannerHeight)
                .background(Color(0xFFFEFDBB), bannerShape)
                .border((1f * scaleX).dp, Color(0xFFF0C020), bannerShape)
                .padding(
                    start = (24f * scaleX).dp,
                    top = (5f * scaleY).dp,
                    end = (24f * scaleX).dp,
                    bottom = (9f * scaleY).dp,
                ),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "我的次数：$remainingCount",
                modifier = Modifier.height((20f * scaleY).dp),
                color = Color(0xFFFF2600),
                fontSize = (14f * scaleY).sp,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = (20f * scaleY).sp,
            )
        }
    }
    // The whole 262 × 90 image is the tap target. Its tap goes through onDraw, so the same checks
    // run as for the wheel centre.
    Box(
        modifier = Modifier
            .offset((57f * scaleX + offsetX).dp, (600f * scaleY + offsetY).dp)
            .size((262f * scaleX).dp, (90f * scaleY).dp)
            .noRippleClickable(onClick = onDraw),
    ) {
        Image(
            painter = painterResource(R.drawable.lucky_ic_action_yellow),
            contentDescription = "立即抽奖",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )
        Text(
            text = "立即抽奖",
            modifier = Modifier
                .align(Alignment.TopCenter)
                .padding(top = (22f * scaleY).dp),
            color = Color.White,
            fontSize = (26f * scaleY).sp,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
        )
    }
    // Shown only when watchVideoGainTimes is above zero. While bonusFlow reports a draw, the
    // button stays visible but is disabled.
    if (canGrantVideoGain) {
        LuckyWatchVideoTimesButton(scaleX, scaleY, offsetX, offsetY, !spinning, onWatchVideo)
    }
}

/**
 * Row of 319 × 55 design units at (28, 694), just under the draw button, which ends at 690.
 */
@Composable
internal fun BoxScope.LuckyWatchVideoTimesButton(
    scaleX: Float,
    scaleY: Float,
    offsetX: Float,
    offsetY: Float,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // One design-scaled value serves as both the row's corner radius and the icon's top padding.
    val corner = scaleY * 12f
    Row(
        modifier = Modifier
            .offset((28f * scaleX + offsetX).dp, (694f * scaleY + offsetY).dp)
            .size((319f * scaleX).dp, (55f * scaleY).dp)
            .clip(RoundedCornerShape(corner.dp))
            .background(Brush.horizontalGradient(listOf(Color(0xFF5B70F6), Color(0xFF8CBDF9))))
            .noRippleClickable(enabled = enabled, onClick = onClick),
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(R.drawable.lucky_watch_video_icon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = (scaleX * 12f).dp, top = corner.dp)
                .size((scaleX * 32f).dp, (32f * scaleY).dp),
            contentScale = ContentScale.FillBounds,
        )
        // weight(1f) gives the label the space left between the icon and the pill, which keeps the
        // pill at the right end.
        Text(
            text = "看视频得次数",
            modifier = Modifier
                .padding(start = (2f * scaleX).dp, top = (18f * scaleY).dp, bottom = (18f * scaleY).dp)
                .weight(1f),
            color = Color.White,
            fontSize = (scaleY * 14f).sp,
            fontFamily = AppFonts.fontFamily,
        )
        // The pill is at least 70 design units wide and grows with its text. The outer padding
        // comes before clip and background, so it lies outside the gradient, while the last
        // padding lies inside it.
        Box(
            modifier = Modifier
                .padding(top = (scaleY * 14f).dp, end = (scaleX * 14f).dp, bottom = (scaleY * 14f).dp)
                .defaultMinSize(minWidth = (70f * scaleX).dp)
                .height((scaleY * 27f).dp)
                .clip(RoundedCornerShape(99.dp))
                .background(Brush.horizontalGradient(listOf(Color(0xFFEB6132), Color(0xFFFF9E37))))
                .padding(horizontal = (scaleX * 14f).dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = "看视频",
                color = Color.White,
                fontSize = (scaleY * 14f).sp,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * List screen for prize records, refreshed on entry and paged through PagedLazyColumn with the
 * view model's refresh and load-more calls.
 */
@Composable
internal fun FuliMyPrizeScreen(
    viewModel: FuliViewModel,
    onBack: () -> Unit,
) {
    HideNavigationBarEffect()
    // records comes from adConfigFlow and is passed to the list together with the refresh and
    // load-more references.
    val records by viewModel.adConfigFlow.collectAsState()
    val listState = rememberLazyListState()

    // Refreshes once each time the screen enters composition.
    LaunchedEffect(Unit) { viewModel.refreshAdPage() }

    // The header row and the list box are siblings in one Box. The list box is pushed 44 dp below
    // the status bar, so it starts under the 44 dp header.
    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Row(
            modifier = Modifier.statusBarsPadding().fillMaxWidth().height(44.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            FuliLotteryBackButton(modifier = Modifier.padding(start = 8.dp), color = Color(0xFF666666), onClick = onBack)
            Text(
                text = "我的奖品",
                color = Color(0xFF333333),
                fontSize = 16.sp,
                fontFamily = AppFonts.fontFamily,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center,
            )
            // Empty 48 dp slot opposite the back button, so the weighted title sits between two
            // side slots.
            Box(modifier = Modifier.width(48.dp))
        }
        Box(modifier = Modifier.fillMaxSize().statusBarsPadding().padding(top = 44.dp)) {
            // All arguments are passed by position, so their order must follow PagedLazyColumn's
            // parameter list, including the id lambda, the two texts and the three slot lambdas.
            PagedLazyColumn(
                records,
                viewModel::refreshAdPage,
                viewModel::loadMoreSpinPrizeRecords,
                null,
                listState,
                PaddingValues(start = 16.dp, top = 34.dp, end = 16.dp, bottom = 20.dp),
                0.dp,
                { record -> record.id },
                "暂无奖品记录",
                "已加载全部奖品",
                0,
                { record -> PrizeRecordRow(record = record) },
                { PrizeEmptyState() },
                { message -> PrizeErrorState(message = message) },
            )
        }
    }
}

/**
 * Centred placeholder with the same text as the empty text passed to the list.
 */
@Composable
internal fun PrizeEmptyState() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(text = "暂无奖品记录", color = Color(0xFF999999), fontSize = 14.sp, fontFamily = AppFonts.fontFamily)
    }
}

@Composable
internal fun PrizeErrorState(message: String) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color(0xFFFF8A00), strokeWidth = 2.dp)
            Text(
                text = message.ifBlank { "奖品记录加载失败" },
                modifier = Modifier.padding(top = 10.dp),
                color = Color(0xFF999999),
                fontSize = 13.sp,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * One record: title and time on the left, an optional signed amount on the right, then a divider
 * and 26 dp of space.
 */
@Composable
internal fun PrizeRecordRow(record: SpinPrizeRecordUi) {
    Column(modifier = Modifier.fillMaxWidth().background(Color.White)) {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
            Column(modifier = Modifier.weight(1f)) {
                // A blank title falls back to a fixed default title.
                Text(
                    text = record.title.ifBlank { "大转盘抽奖奖励" },
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontFamily = AppFonts.fontFamily,
                    maxLines = 1,
                )
                Text(
                    text = record.createdAt,
                    modifier = Modifier.padding(top = 2.dp),
                    color = Color(0xFF666666),
                    fontSize = 12.sp,
                    fontFamily = AppFonts.fontFamily,
                    maxLines = 1,
                )
            }
            // The amount is trimmed and gets a plus sign unless it already starts with + or −: "5"
            // shows as "+5", "-3" stays "-3", and a blank text hides the amount entirely.
            if (record.amountText.isNotBlank()) {
                var amount = record.amountText.trim()
                if (amount.isBlank()) {
                    amount = ""
                } else if (!amount.startsWith("+") && !amount.startsWith("-")) {
                    amount = "+$amount"
                }
                Text(
                    text = amount,
                    modifier = Modifier.padding(top = 15.dp),
                    color = Color(0xFFFE692F),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )
            }
        }
        // Hairline divider 0.5 dp tall, inset 18 dp on each side, in black at low alpha.
        Box(modifier = Modifier.fillMaxWidth().padding(start = 18.dp, top = 10.dp, end = 18.dp).height(0.5.dp).background(Color(0x26000000)))
        Spacer(modifier = Modifier.height(26.dp))
    }
}

/**
 * Draws a strip of brush 48 × scale tall across the top, followed by a 14 × scale fade from color
 * to transparent. The wheel screen calls it first with scaleY, so the wheel elements draw above
 * it.
 */
@Composable
internal fun BoxScope.TopStatusMask(scale: Float, brush: Brush, color: Color) {
    val maskHeight = (48f * scale).dp
    val fadeHeight = (14f * scale).dp
    Box(modifier = Modifier.align(Alignment.TopStart).fillMaxWidth()) {
        Box(modifier = Modifier.fillMaxWidth().height(maskHeight).background(brush))
        // The fade is moved down to maskHeight − 1 dp, so it overlaps the strip by 1 dp and no gap
        // shows between them.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(fadeHeight)
                .offset(y = maskHeight - 1.dp)
                .background(Brush.verticalGradient(listOf(color, color.copy(alpha = 0f)))),
        )
    }
}

/**
 * Uses the same design rectangle as the centre hotspot; the image itself is not clickable.
 */
@Composable
internal fun BoxScope.WheelCenterButtonOverlay(scaleX: Float, scaleY: Float, offsetX: Float, offsetY: Float) {
    Image(
        painter = painterResource(R.drawable.lucky_spin_center_start),
        contentDescription = "转盘中心抽奖按钮",
        modifier = Modifier
            .offset((138f * scaleX + offsetX).dp, (323f * scaleY + offsetY).dp)
            .size((scaleX * 98f).dp, (98f * scaleY).dp),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Draws the disc and prize labels on a native canvas. The disc's centre, 27 + 160 = 187 and 212 +
 * 160 = 372 in design units, matches the centre button (138 + 49, 323 + 49) and the pointer's x
 * (169 + 18).
 */
@Composable
internal fun BoxScope.WheelDiscOverlay(
    rotation: Float,
    prizes: List<LuckyPrize>,
    scaleX: Float,
    scaleY: Float,
    offsetX: Float,
    offsetY: Float,
) {
    // The disc is square and sized by the smaller scale, so it stays round.
    val discSize = (min(scaleX, scaleY) * 320f).dp
    val context = LocalContext.current
    // Each bitmap is decoded once, on first composition, and kept for this call site. remember has
    // no key, so a changed context does not decode the bitmaps again.
    val wheelBitmap = remember { BitmapFactory.decodeResource(context.resources, R.drawable.lucky_wheel_disc) }
    val giftBitmap = remember { BitmapFactory.decodeResource(context.resources, R.drawable.lucky_wheel_gift) }
    val iphoneBitmap = remember { BitmapFactory.decodeResource(context.resources, R.drawable.lucky_prize_iphone) }
    val tvBitmap = remember { BitmapFactory.decodeResource(context.resources, R.drawable.lucky_prize_tv) }
    val washerBitmap = remember { BitmapFactory.decodeResource(context.resources, R.drawable.lucky_prize_washer) }
    val fanBitmap = remember { BitmapFactory.decodeResource(context.resources, R.drawable.lucky_prize_fan) }

    Canvas(
        modifier = Modifier
            .offset((27f * scaleX + offsetX).dp, (212f * scaleY + offsetY).dp)
            .size(discSize)
            .graphicsLayer { rotationZ = rotation },
    ) {
        // The whole canvas is rotated through graphicsLayer, so the draw code below works in the
        // unrotated frame.
        drawIntoCanvas { canvas ->
            val nativeCanvas = canvas.nativeCanvas
            nativeCanvas.drawBitmap(wheelBitmap, null, RectF(0f, 0f, size.width, size.height), null)
            // With no prizes only the bare disc is drawn, which also keeps the division below from
            // dividing by zero.
            if (prizes.isEmpty()) return@drawIntoCanvas

            // 8 prizes give 45° sectors, so the prize at index 2 is turned 90°. Sectors follow
            // list order; slotIndex is not read here.
            val sectorAngle = 360f / prizes.size
            val centerX = size.width / 2f
            val centerY = size.height / 2f
            // Sizes are fractions of the canvas: on a 960 px disc the icon is 124.8 px square, the
            // label baseline sits at y 153.6 and the icon top at 192.
            val iconSize = size.minDimension * 0.13f
            val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                color = 0xFFFF3B00.toInt()
                textAlign = Paint.Align.CENTER
                // Text size is 12 times the display density, so it does not follow the design
                // scale used by the rest of the wheel.
                textSize = 12f * context.resources.displayMetrics.density
            }

            // The icon id from the prize mapping selects a preloaded bitmap; null or any other id
            // uses the gift bitmap.
            prizes.forEachIndexed { index, prize ->
                val iconBitmap = when (prize.localIconRes) {
                    R.drawable.lucky_prize_iphone -> iphoneBitmap
                    R.drawable.lucky_prize_tv -> tvBitmap
                    R.drawable.lucky_prize_washer -> washerBitmap
                    R.drawable.lucky_prize_fan -> fanBitmap
                    else -> giftBitmap
                }
                // save and restore bracket each rotation, so every prize turns from the unrotated
                // frame instead of adding to the previous turn.
                nativeCanvas.save()
                // Each prize is drawn at the top of the wheel and rotated into its own sector.
                nativeCanvas.rotate(index * sectorAngle, centerX, centerY)
                nativeCanvas.drawText(prize.name, centerX, size.height * 0.16f, textPaint)
                val iconTop = size.height * 0.2f
                nativeCanvas.drawBitmap(
                    iconBitmap,
                    null,
                    RectF(centerX - iconSize / 2f, iconTop, centerX + iconSize / 2f, iconTop + iconSize),
                    null,
                )
                nativeCanvas.restore()
            }
        }
    }
}

/**
 * Fixed pointer of 36 × 38 design units above the wheel centre. It is drawn after the disc, so it
 * stays in place while the disc turns.
 */
@Composable
internal fun BoxScope.WheelPointerOverlay(scaleX: Float, scaleY: Float, offsetX: Float, offsetY: Float) {
    Image(
        painter = painterResource(R.drawable.lucky_spin_flat_pointer_gold),
        contentDescription = "转盘静态指针",
        modifier = Modifier
            .offset((169f * scaleX + offsetX).dp, (299f * scaleY + offsetY).dp)
            .size((36f * scaleX).dp, (38f * scaleY).dp),
        contentScale = ContentScale.FillBounds,
    )
}

/**
 * Shared tap handler for both draw entry points. A blocked tap returns early and leaves the
 * spinning flag unchanged.
 */
internal fun onDrawClick(
    viewModel: FuliViewModel,
    remainingCount: Int,
    canGrantVideoGain: Boolean,
    context: Context,
    spinning: MutableState<Boolean>,
    source: String,
) {
    // A tap during a spin is only reported, for example
    // "source=wheel_center,action=draw_click_blocked,reason=spinning,remainingCount=3".
    if (spinning.value) {
        viewModel.reportEvent(10030, "source=$source,action=draw_click_blocked,reason=spinning,remainingCount=$remainingCount")
        return
    }
    // With a count of zero or less, the toast asks the user to watch a video when gains remain and
    // otherwise says today's draws are used up; the report adds showWatchVideoButton.
    if (remainingCount <= 0) {
        val message = if (canGrantVideoGain) "次数不足，请先看视频获取次数" else "今日次数已用完，请明日再来"
        viewModel.reportEvent(
            10030,
            "source=$source,action=draw_click_blocked,reason=no_count,remainingCount=$remainingCount,showWatchVideoButton=$canGrantVideoGain",
        )
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        return
    }
    // The local flag is set before the bonusState check, so even when that check returns, later
    // taps stop at the first check until isSpinning is set back to false.
    spinning.value = true
    // While a draw is running (bonusState), nothing is reported and no new spin is launched.
    if (viewModel.bonusState.value) return
    // The report text is built by describeSpinPage from the current adState.
    viewModel.reportEvent(10030, "source=$source,${FuliViewModel.describeSpinPage(viewModel.adState.value)}")

    // Launched in viewModelScope rather than a composition scope, so the draw collection follows
    // the view model's lifetime and keeps running if the screen leaves composition.
    viewModel.viewModelScope.launch { SpinDrawCollector(viewModel, source).collect() }
}
