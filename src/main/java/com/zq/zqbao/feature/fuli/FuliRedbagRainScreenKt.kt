/*
 * Runs a timed red-packet rain mini-game in Compose and draws the overlays for each phase.
 * FuliRedbagRainScreen reads phase, round id, remaining time and coin totals from
 * RedBagRainViewModel. It keeps a local fall clock that advances only while the rain runs, and it
 * holds the list of hit ripples. RedbagRainDropLayer turns that clock into drop positions from a
 * layout seeded by the round id. A tapped drop goes back through onHit to the view model and also
 * adds a ripple, which RedbagHitEffectLayer animates and then removes. Lifecycle pause/resume,
 * back presses and disposal are forwarded to the view model, which decides the phase changes.
 */
@file:JvmName("FuliRedbagRainScreenKt")

package com.zq.zqbao.feature.fuli

import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.isActive
import app.theme.AppFonts
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import kotlin.math.ceil
import kotlin.random.Random

/**
 * One tap ripple. The id is the Compose key for its animation and the handle used to remove it
 * when it finishes. The center and both radii are in pixels, relative to the screen box.
 */
data class RedbagHitRipple(
    val id: Int,
    val centerPx: Offset,
    val baseRadiusPx: Float,
    val maxRadiusPx: Float
)

/**
 * Full-screen countdown overlay drawn at fixed design offsets. It shows the count over two images,
 * with a back button that calls onBack.
 */
@Composable
fun CountdownOverlay(
    count: Int,
    onBack: () -> Unit
) {
    /**
     * The click handler does nothing, but it stops taps from reaching the rain drops and the top
     * bar drawn underneath.
     */
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3000000))
            // 吞掉遮罩层的点击
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
    ) {
        DesignBackButton(20.dp, 72.dp, onBack)
        Image(
            painter = painterResource(2131231226),
            contentDescription = "红包雨开场标题",
            modifier = Modifier
                .offset(17.dp, 168.dp)
                .size(352.dp, 94.dp),
            contentScale = ContentScale.FillBounds
        )
        Image(
            painter = painterResource(2131230878),
            contentDescription = "红包雨开场金币",
            modifier = Modifier
                .offset((-21).dp, 197.dp)
                .size(403.dp, 402.dp),
            contentScale = ContentScale.FillBounds
        )
        // Counts of zero or below are shown as 1, so the overlay never displays 0 or a negative
        // number.
        Text(
            text = count.coerceAtLeast(1).toString(),
            modifier = Modifier
                .offset(170.dp, 521.dp)
                .size(36.dp, 84.dp),
            color = Color.White,
            fontSize = 60.sp,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = 84.sp,
            style = TextStyle(
                shadow = Shadow(
                    color = Color(0x40FFDF6C),
                    offset = Offset(0f, 4f),
                    blurRadius = 8f
                )
            )
        )
        Text(
            text = "倒计时",
            modifier = Modifier
                .offset(164.dp, 600.dp)
                .size(48.dp, 22.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
    }
}

/**
 * Places the shared back button at the given design coordinates.
 */
@Composable
fun DesignBackButton(
    x: Dp,
    y: Dp,
    onClick: () -> Unit
) {
    // The offset is pulled back by 7dp on each axis before it is passed on, so x and y name the
    // visual spot rather than the modifier origin.
    FuliLotteryBackButton(
        Modifier.offset(x - 7.dp, y - 7.dp),
        onClick = onClick
    )
}

/**
 * Only draws the music icon at the given offset. It takes no click handler, so tapping it does
 * nothing here.
 */
@Composable
fun DesignMusicButton(
    x: Dp,
    y: Dp
) {
    Box(
        modifier = Modifier
            .offset(x, y)
            .size(40.dp),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(2131231180),
            contentDescription = "红包雨音乐",
            modifier = Modifier.size(40.dp),
            contentScale = ContentScale.FillBounds
        )
    }
}

/**
 * Dialog shown while the rain is paused for exit confirmation. Both the back button and the main
 * button resume play, and only the small text button leaves.
 */
@Composable
fun ExitConfirmOverlay(
    onContinue: () -> Unit,
    onLeave: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3000000))
            // 吞掉遮罩层的点击
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
    ) {
        // In this dialog the back button calls onContinue, so pressing back on the dialog returns
        // to the game instead of exiting.
        DesignBackButton(20.dp, 72.dp, onContinue)
        Image(
            painter = painterResource(2131230878),
            contentDescription = "红包雨退出提示图",
            modifier = Modifier
                .offset((-21).dp, 197.dp)
                .size(403.dp, 402.dp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = "中途退出无法获得金币哦",
            modifier = Modifier
                .offset(42.dp, 198.dp)
                .size(306.dp, 28.dp),
            color = Color(0xFFFFF5AF),
            fontSize = 28.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
            lineHeight = 28.sp,
            style = TextStyle(
                fontFamily = AppFonts.fontFamily,
                shadow = Shadow(
                    color = Color(0xFFC47309),
                    offset = Offset.Zero,
                    blurRadius = 12f
                )
            )
        )
        Box(
            modifier = Modifier
                .offset(82.dp, 524.dp)
                .size(212.dp, 50.dp)
                .clip(RoundedCornerShape(25.dp))
                .background(Color(0xFFFA6719))
                .clickable { onContinue() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "继续领红包",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 22.sp
            )
        }
        // Has no ripple indication. It is the only control on this overlay that calls onLeave.
        Box(
            modifier = Modifier
                .offset(142.dp, 568.dp)
                .size(92.dp, 46.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onLeave() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "返回",
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = 22.sp
            )
        }
    }
}

/**
 * Root of the game screen. State flows in from viewModel, and user actions and lifecycle events
 * flow back out through its methods. The caller's onExit runs only after closeAndLoadFlowContent
 * on the close, leave and done paths. Back presses hand onExit to the view model, which decides
 * whether to call it. coinPerYuan is used only to convert the final coin count for display.
 */
@Composable
fun FuliRedbagRainScreen(
    coinPerYuan: Double,
    onExit: () -> Unit,
    viewModel: RedBagRainViewModel = hiltViewModel()
) {
    FuliGameLandscapeFullscreenEffect()
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val haptic = LocalHapticFeedback.current
    val toastMessage by viewModel.toastMessage.collectAsState()
    val uiState by viewModel.uiState.collectAsState()
    // Ripples live here, outside the view model, so they survive recomposition but are cleared on
    // every new round.
    val hitEffects = remember { mutableStateListOf<RedbagHitRipple>() }
    // Milliseconds of rain that have actually been played. It drives drop positions and is
    // independent of the view model's remaining time.
    var rainClockMs by remember { mutableLongStateOf(0L) }
    val phase = uiState.phase
    // Running means the rain is playing and the result is not yet shown. Taps and the fall clock
    // are both gated on this.
    val rainRunning = phase == RainPhase.Playing && !uiState.isResultShown
    // In ExitConfirm the drops stay drawn but not running, so they freeze in place behind the
    // dialog instead of disappearing.
    val rainVisible = uiState.phase == RainPhase.Playing || uiState.phase == RainPhase.ExitConfirm

    // Keyed on Unit, so onScreenDisposed fires once, when the screen leaves composition.
    DisposableEffect(Unit) {
        onDispose { viewModel.onScreenDisposed() }
    }

    // Only pause and resume are forwarded. If lifecycleOwner changes, the observer is removed from
    // the old lifecycle and attached to the new one.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> viewModel.onPause()
                Lifecycle.Event.ON_RESUME -> viewModel.onResume()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }

    // Re-runs only when the message text changes, and an empty message is skipped. clearToast is
    // called right after the toast is shown.
    LaunchedEffect(toastMessage) {
        if (toastMessage.isNotEmpty()) {
            Toast.makeText(context, toastMessage, Toast.LENGTH_SHORT).show()
            viewModel.clearToast()
        }
    }

    // 新一轮开始时重置命中特效和下落时钟
    LaunchedEffect(uiState.roundId) {
        hitEffects.clear()
        rainClockMs = 0L
    }

    // Frame loop that advances rainClockMs. It restarts whenever the round or the visible/running
    // flags change, and it is cancelled as soon as either flag turns false.
    LaunchedEffect(uiState.roundId, rainVisible, rainRunning) {
        if (!rainVisible || !rainRunning) return@LaunchedEffect
        // The baseline is read from the first frame after a restart, so the time spent paused is
        // never added. Example: paused at clock 9000, resumed 5s later, the next frame adds about
        // 16ms, not 5016.
        var lastFrameMs = withFrameMillis { it }
        while (isActive) {
            withFrameMillis { frameMs ->
                rainClockMs += frameMs - lastFrameMs
                lastFrameMs = frameMs
            }
        }
    }

    // The system back press goes to the view model, which decides whether to exit directly or to
    // show the exit confirmation.
    BackHandler {
        viewModel.onBackPressed(onExit)
    }

    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFA24C))
    ) {
        // Drops are laid out from the round id. On a hit, the layer triggers a haptic pulse,
        // reports index and tier to collectOneDrop, and appends a ripple whose id is the last id
        // plus one (1 when the list is empty). The ripple grows from 40 to 58 px around the drop's
        // center.
        RedbagRainDropLayer(
            modifier = Modifier.fillMaxSize(),
            seed = uiState.roundId,
            elapsedMillis = rainClockMs,
            rainActive = rainVisible,
            interactionEnabled = rainRunning,
            onHit = { index, tier, center ->
                haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                viewModel.collectOneDrop(context, index, tier)
                hitEffects.add(
                    RedbagHitRipple(
                        id = (hitEffects.lastOrNull()?.id ?: 0) + 1,
                        centerPx = center,
                        baseRadiusPx = 40f,
                        maxRadiusPx = 58f
                    )
                )
            }
        )

        // Its zIndex of 25 draws ripples above the sibling top bar and overlays, even though those
        // are declared later.
        RedbagHitEffectLayer(
            effects = hitEffects,
            onFinished = { id -> hitEffects.removeAll { it.id == id } }
        )

        // The bar stays on screen in every phase. Its back button uses the same view model path as
        // the system back press.
        TopActionBar(
            remainMillis = uiState.remainingMillis,
            onBack = { viewModel.onBackPressed(onExit) }
        )

        // Only Intro, ExitConfirm and Result add an overlay. In any other phase only the rain and
        // the top bar are shown.
        when (uiState.phase) {
            RainPhase.Intro -> IntroOverlay(
                onClose = {
                    viewModel.closeAndLoadFlowContent()
                    onExit()
                },
                onStart = { viewModel.start(findActivity(context)) }
            )

            RainPhase.ExitConfirm -> ExitConfirmOverlay(
                onContinue = { viewModel.onContinueFromExitConfirm() },
                onLeave = {
                    viewModel.closeAndLoadFlowContent()
                    onExit()
                }
            )

            RainPhase.Result -> ResultOverlay(
                totalCoins = uiState.collectedCoins,
                coinPerYuan = coinPerYuan,
                syncing = uiState.isSettling,
                syncedWithServer = uiState.settleResult != null,
                onDone = {
                    viewModel.closeAndLoadFlowContent()
                    onExit()
                }
            )

            else -> Unit
        }
    }
}

/**
 * Start dialog, anchored to the bottom center. The start button calls onStart, and the "×" below
 * the panel calls onClose.
 */
@Composable
fun IntroOverlay(
    onClose: () -> Unit,
    onStart: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xB3000000))
            // 吞掉遮罩层的点击
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .size(375.dp, 465.dp)
        ) {
            Image(
                painter = painterResource(2131230880),
                contentDescription = "红包雨开始弹窗",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds
            )
            Box(
                modifier = Modifier
                    .offset(68.dp, 350.dp)
                    .size(239.dp, 59.dp)
                    .clip(RoundedCornerShape(30.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFFFE251D), Color(0xFFFFA17C))
                        )
                    )
                    .clickable { onStart() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = "开始抢金币",
                    color = Color.White,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
        // Sits 13dp above the bottom edge, under the 375×465 panel, and has no press indication.
        Box(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 13.dp)
                .size(40.dp)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onClose() },
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "×",
                color = Color.White,
                fontSize = 22.sp,
                fontWeight = FontWeight.SemiBold
            )
        }
    }
}

/**
 * Draws one expanding, fading circle per entry in effects. Each entry reports its own id through
 * onFinished when its animation ends.
 */
@Composable
fun RedbagHitEffectLayer(
    effects: List<RedbagHitRipple>,
    onFinished: (Int) -> Unit
) {
    BoxWithConstraints(modifier = Modifier.fillMaxSize().zIndex(25f)) {
        val density = LocalDensity.current
        effects.forEach { effect ->
            key(effect.id) {
                // Because the block is wrapped in key(effect.id), each ripple keeps its own
                // Animatable even when earlier entries are removed from the list.
                val progress = remember { Animatable(0f) }
                // Runs once per ripple: 420ms from 0 to 1, then asks the owner to remove it. The
                // removal disposes this key block.
                LaunchedEffect(Unit) {
                    progress.animateTo(1f, tween(420))
                    onFinished(effect.id)
                }
                // Linear growth. Example: base 40, max 58, progress 0.5 gives radius 49px and
                // alpha 0.5.
                val radius = effect.baseRadiusPx +
                    (effect.maxRadiusPx - effect.baseRadiusPx) * progress.value
                // Offsetting by the center minus the radius, with a size of twice the radius,
                // keeps the circle centered on the tap point as it grows.
                Box(
                    modifier = Modifier
                        .offset(
                            x = with(density) { (effect.centerPx.x - radius).toDp() },
                            y = with(density) { (effect.centerPx.y - radius).toDp() }
                        )
                        .size(with(density) { (radius * 2f).toDp() })
                        .graphicsLayer {
                            alpha = (1f - progress.value).coerceIn(0f, 1f)
                        }
                        .background(
                            brush = Brush.radialGradient(
                                colors = listOf(
                                    Color(0xFFFFFFFF).copy(alpha = 0.92f),
                                    Color(0xFFFFD7AA).copy(alpha = 0.50f),
                                    Color(0xFFFFA54D).copy(alpha = 0.10f)
                                )
                            ),
                            shape = CircleShape
                        )
                )
            }
        }
    }
}

/**
 * Draws the 18 falling drops as clickable images. Position is derived from elapsedMillis rather
 * than from per-drop animations, so pausing the clock freezes every drop. A tap records which pass
 * of the screen the drop was on and reports index, sprite type and pixel center through onHit.
 */
@Composable
fun RedbagRainDropLayer(
    modifier: Modifier,
    seed: Long,
    elapsedMillis: Long,
    rainActive: Boolean,
    interactionEnabled: Boolean,
    onHit: (Int, Int, Offset) -> Unit
) {
    // 同一轮使用相同种子，保证掉落布局稳定
    val dropSpecs = remember(seed) {
        // The same seed always yields the same drop layout. A zero roundId falls back to a fixed
        // seed, so the layout is still deterministic.
        val random = Random(seed.takeIf { it != 0L } ?: 20260423L)
        // Values are drawn in a fixed order for each drop. Reordering or adding a random call
        // changes every drop after it for the same seed.
        List(18) {
            // Rolls 0–34 give tier 0, 35–79 give tier 1 and 80–99 give tier 2, which is 35%, 45%
            // and 20% of drops.
            val tierRoll = random.nextInt(100)
            val tier = when (tierRoll) {
                in 0 until 35 -> 0
                in 35 until 80 -> 1
                else -> 2
            }
            val xRatio = random.nextFloat()
            val initialYRatio = random.nextFloat()
            // Ranges, for reference: speed 0.58 up to 1.30, radius scale 0.012 up to 0.072, sway
            // −18 up to 18. Tail length and width ranges depend on the tier.
            val speedRatio = random.nextFloat() * 0.72f + 0.58f
            val radiusScale = random.nextFloat() * 0.06f + 0.012f
            val tailLength = when (tier) {
                0 -> random.nextFloat() * 30f + 118f
                1 -> random.nextFloat() * 26f + 92f
                else -> random.nextFloat() * 20f + 74f
            }
            val tailWidth = when (tier) {
                0 -> random.nextFloat() * 0.08f + 0.92f
                1 -> random.nextFloat() * 0.16f + 0.78f
                else -> random.nextFloat() * 0.18f + 0.58f
            }
            val swayAmplitude = random.nextFloat() * 36f + -18f
            val swaySpeed = random.nextFloat()
            RedbagDropSpec(
                xRatio,
                initialYRatio,
                speedRatio,
                radiusScale,
                tailLength,
                tailWidth,
                swayAmplitude,
                swaySpeed,
                tier
            )
        }
    }
    // One slot per drop, holding the pass (round) on which it was tapped, with −1 meaning never.
    // It is recreated with each new seed.
    val dropHitAt = remember(seed) { IntArray(dropSpecs.size) { -1 } }
    // The drop count is always 18, so these interaction sources are created once and reused.
    val interactionSources = remember(dropSpecs.size) {
        List(dropSpecs.size) { MutableInteractionSource() }
    }
    val density = LocalDensity.current
    val imageSmall = painterResource(2131231231)
    val imageLarge = painterResource(2131231230)
    val imageTail = painterResource(2131231181)

    // The return comes after every remember and painterResource call, so the layout and hit record
    // persist while the rain is hidden.
    if (!rainActive) return

    // One unit of progress per 4800ms of played time. Each drop's travel grows by its speed for
    // every unit.
    val fallProgress = elapsedMillis.toFloat() / 4800L

    BoxWithConstraints(modifier = modifier) {
        val widthPx = constraints.maxWidth.toFloat()
        val heightPx = constraints.maxHeight.toFloat()

        // Travel's integer part counts how many times the drop has crossed the screen. Its
        // fraction is the position within the current pass.
        dropSpecs.forEachIndexed { index, spec ->
            val travel = spec.offset + fallProgress * spec.speed
            // A tapped drop stays hidden only while travel has the same integer part. It reappears
            // at the top on its next pass.
            val round = travel.toInt()
            // 本轮已被点中的红包不再绘制
            if (dropHitAt[index] == round) return@forEachIndexed
            // The size comes from multiplying two spec values and does not depend on the screen
            // size.
            val sizeDp = (spec.sizeDp * spec.alpha).dp
            val sizePx = with(density) { sizeDp.toPx() }
            // The horizontal range is reduced by the drop size so the image stays inside the
            // width. A box narrower than the drop clamps to 0.
            val x = spec.lane * (widthPx - sizePx).coerceAtLeast(0f)
            // Fraction 0 puts the drop one size above the top edge, and fractions near 1 put it at
            // the bottom edge. Example: height 800, size 60, fraction 0.5 gives y = 0.5·860 − 60 =
            // 370.
            val y = (travel - round) * (heightPx + sizePx) - sizePx
            // Sprite type 0 uses imageLarge, 1 uses imageSmall and any other value uses imageTail.
            // The same type is passed to onHit as the tier.
            val tileImage = when (spec.spriteType) {
                0 -> imageLarge
                1 -> imageSmall
                else -> imageTail
            }

            Image(
                painter = tileImage,
                contentDescription = null,
                modifier = Modifier
                    .offset(
                        x = with(density) { x.toDp() },
                        y = with(density) { y.toDp() }
                    )
                    .size(sizeDp)
                    .rotate(spec.rotation)
                    .clickable(
                        interactionSource = interactionSources[index],
                        indication = null,
                        enabled = interactionEnabled
                    ) {
                        // The hit is recorded before onHit runs, so this drop is skipped on the
                        // next recomposition. dropHitAt is a plain array, so it does not trigger
                        // recomposition itself.
                        dropHitAt[index] = round
                        onHit(index, spec.spriteType, Offset(x + sizePx / 2f, y + sizePx / 2f))
                    },
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Final score dialog. Until settlement finishes it shows a spinner and disables the button, and
 * afterward it says whether the server confirmed the amount.
 */
@Composable
fun ResultOverlay(
    totalCoins: Int,
    coinPerYuan: Double,
    syncing: Boolean,
    syncedWithServer: Boolean,
    onDone: () -> Unit
) {
    // Negative totals are shown as 0.
    val coins = if (totalCoins < 0) 0 else totalCoins
    // A non-positive coinPerYuan falls back to 10000 coins per yuan. Example: 2500 coins at 10000
    // gives 0.25.
    val yuan = coins / (coinPerYuan.takeIf { it > 0.0 } ?: 10000.0)
    // Zero becomes a fixed "0.00". Other values are formatted to two decimals, so 0.25 shows as
    // "0.25".
    val yuanText = if (yuan <= 0.0) "0.00" else "%.2f".format(yuan)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x8A000000))
            // 吞掉遮罩层的点击
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {}
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                .width(308.dp)
                .clip(RoundedCornerShape(22.dp))
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFFFFF4D6), Color(0xFFFFE8B0))
                    )
                )
                .padding(horizontal = 20.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(2131231231),
                contentDescription = "红包雨结算图标",
                modifier = Modifier.size(96.dp),
                contentScale = ContentScale.FillBounds
            )
            Text(
                text = "红包雨已结束",
                color = Color(0xFF8D3A0D),
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(12.dp))
            Text(
                text = "本次共抢到",
                color = Color(0xFF8D4A1C),
                fontSize = 15.sp,
                fontFamily = AppFonts.fontFamily
            )
            Text(
                text = "$coins 金币",
                color = Color(0xFFFA350D),
                fontSize = 34.sp,
                fontWeight = FontWeight.ExtraBold
            )
            Text(
                text = "约可兑换 ¥" + yuanText,
                color = Color(0xFF8D4A1C),
                fontSize = 14.sp,
                fontFamily = AppFonts.fontFamily
            )
            Spacer(Modifier.height(8.dp))
            // Syncing takes priority. Only after it ends does the text show whether a settle
            // result came back or the value is a local estimate.
            if (syncing) {
                Row(
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        color = Color(0xFFF96C1A),
                        strokeWidth = 2.dp
                    )
                    Spacer(Modifier.width(6.dp))
                    Text(
                        text = "正在同步服务端结算...",
                        color = Color(0xFF8D4A1C),
                        fontSize = 12.sp,
                        fontFamily = AppFonts.fontFamily
                    )
                }
            } else {
                Text(
                    text = if (syncedWithServer) "已按服务端结果结算到账" else "网络异常，当前展示为预估值",
                    color = Color(if (syncedWithServer) 0xFF1B8B2E else 0xFFC15A00),
                    fontSize = 12.sp,
                    fontFamily = AppFonts.fontFamily
                )
            }
            Spacer(Modifier.height(16.dp))
            // The button is disabled while syncing, so onDone cannot close the game before
            // settlement finishes.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(52.dp)
                    .clip(RoundedCornerShape(26.dp))
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFFFF4B31), Color(0xFFFFA45B))
                        )
                    )
                    .clickable(enabled = !syncing) { onDone() },
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = if (syncing) "结算中..." else "开心收下",
                    color = if (syncing) Color(0xFFFFE0CC) else Color.White,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Top bar with the back button, the remaining-time bar and seconds, and the music icon, all at
 * fixed design offsets.
 */
@Composable
fun TopActionBar(
    remainMillis: Long,
    onBack: () -> Unit
) {
    // Assumes a 30-second round. Example: 15000ms left gives 0.5, a fill of 108.5dp out of 217dp.
    val progress = (remainMillis.toFloat() / 30_000L).coerceIn(0f, 1f)
    // Seconds round up, so 12001ms shows 13s and 0ms shows 0s. Values are clamped to 0–30.
    val seconds = ceil(remainMillis.coerceAtLeast(0L) / 1000.0).toInt().coerceIn(0, 30)

    Box(modifier = Modifier.fillMaxSize()) {
        DesignBackButton(16.dp, 46.dp, onBack)
        // White track with an orange border. The gradient fill below is drawn on top of it, inset
        // by 3dp vertically.
        Box(
            modifier = Modifier
                .offset(75.dp, 180.dp)
                .size(240.dp, 15.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Color.White)
                .border(1.dp, Color(0xFFFA6F23), RoundedCornerShape(8.dp))
        )
        // 剩余时间进度条
        Box(
            modifier = Modifier
                .offset(75.dp, 183.dp)
                .size((progress * 217f).dp, 9.dp)
                .clip(RoundedCornerShape(5.dp))
                .background(
                    Brush.horizontalGradient(
                        listOf(Color(0xFF85B5F9), Color(0xFFCE76F6))
                    )
                )
        )
        Image(
            painter = painterResource(2131231179),
            contentDescription = "红包雨倒计时",
            modifier = Modifier
                .offset(64.dp, 162.dp)
                .size(46.dp, 50.dp),
            contentScale = ContentScale.FillBounds
        )
        Text(
            text = "${seconds.coerceAtLeast(0)}s",
            modifier = Modifier
                .offset(78.dp, 178.dp)
                .size(32.dp, 24.dp),
            color = Color.White,
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
            textAlign = TextAlign.Left,
            lineHeight = 24.sp
        )
        DesignMusicButton(327.dp, 43.dp)
    }
}

/**
 * The rain runs full screen: the system bars are hidden while it shows and come back when it
 * leaves composition.
 */
@Composable
fun FuliGameLandscapeFullscreenEffect() {
    // The effect is keyed on context, so a new context hides the bars on that activity's window
    // after restoring them on the old one.
    val context = LocalContext.current
    DisposableEffect(context) {
        // When findActivity returns no activity, nothing is hidden and nothing is restored on
        // dispose.
        val window = findActivity(context)?.window
        if (window != null) {
            WindowCompat.getInsetsController(window, window.decorView).let { c ->
                c.hide(WindowInsetsCompat.Type.systemBars())
                // Hidden bars can be revealed temporarily by a swipe without leaving full screen.
                c.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        // Disposal shows the bars again and resets the behavior to the default, undoing both
        // changes made above.
        onDispose {
            if (window != null) {
                WindowCompat.getInsetsController(window, window.decorView).run {
                    show(WindowInsetsCompat.Type.systemBars())
                    systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
                }
            }
        }
    }
}
