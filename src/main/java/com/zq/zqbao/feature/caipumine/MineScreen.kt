/*
 * Builds the profile ("mine") screen in Compose. MineScreen collects the user, VIP config list,
 * banner flag, exchange rate, toast and feed-ad state from MineViewModel. It turns them into
 * display values: a masked phone, the VIP level, progress toward the next level and a coin count.
 * These values are passed down to HeaderSection, VipSummaryCard, MineAssetsCard,
 * MineSupportListCard and MineFeedAdCard, which keep no data of their own beyond remembered
 * interaction sources. Taps go to callbacks the caller supplies, and several are first wrapped in
 * MineActionClick together with the view model. The feed ad is held in a FrameLayout that
 * MineFeedAdCard creates for each show token, passes to the view model through onLoaded and hosts
 * in an AndroidView.
 */
package com.zq.zqbao.feature.caipumine

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import android.widget.FrameLayout
import android.widget.Toast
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
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.VipConfigItem
import app.theme.AppFonts
import app.compose.dispatch.ComposeLambdaDispatcher
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope

/**
 * One asset tile: an icon above a one-line title. A tap anywhere in the column runs item.onClick
 * without a ripple, because indication is null.
 */
@Composable
internal fun MineAssetItem(item: MineAssetAction, modifier: Modifier) {
    // The interaction source is remembered so the same instance survives recomposition; clickable
    // needs one when it is given an explicit null indication.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { item.onClick() }
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        Image(
            painter = painterResource(item.iconRes),
            contentDescription = item.title,
            modifier = Modifier.size(45.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.height(8.dp))
        // With maxLines 1 and Clip, a title that is too long is cut at the edge instead of ending
        // in an ellipsis.
        Text(
            text = item.title,
            color = Color(0xFF333333),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            lineHeight = 20.sp,
            overflow = TextOverflow.Clip,
            maxLines = 1
        )
    }
}

/**
 * Picks the config entry for one VIP level. It keeps entries whose level matches and prefers those
 * with status 1, but falls back to every match when none is active. Among the candidates it
 * returns the one with the lowest upgrade value. Example: entries for level 2 with (status 0,
 * upgrade 100), (1, 500) and (1, 300) leave the two active ones, so the entry with upgrade 300 is
 * returned. The result is null when the list is empty or has no entry for the level.
 */
private fun findVipConfigItem(level: Int, list: List<VipConfigItem>): VipConfigItem? {
    val matches = list.filter { it.level == level }
    if (matches.isEmpty()) return null
    val activeItems = matches.filter { it.status == 1 }
    val candidates = if (activeItems.isNotEmpty()) activeItems else matches
    // sortedWith is stable, so candidates with equal upgrade values keep their list order and the
    // first one listed is returned.
    return candidates.sortedWith(compareBy { it.upgrade }).firstOrNull()
}

/**
 * Draws a tinted header strip with a row of four asset tiles laid over its lower part. The header
 * comes first in the Box, so the row paints on top of it.
 */
@Composable
fun MineAssetsCard(
    onBalanceClick: () -> Unit,
    onCoinClick: () -> Unit,
    onCouponClick: () -> Unit,
    onWithdrawClick: () -> Unit
) {
    val cardShape = RoundedCornerShape(12.dp)
    // Outer height is 54 + 99 - 17 = 136dp. The row is aligned to the bottom, so its top sits at
    // 37dp, 17dp above the header's bottom edge at 54dp.
    val headerHeight = 54.dp
    val cardHeight = 99.dp
    val headerOverlap = 17.dp

    // The list is rebuilt only when one of the four callback instances changes; otherwise the same
    // list is reused across recompositions.
    val assetActions = remember(onBalanceClick, onCoinClick, onCouponClick, onWithdrawClick) {
        listOf(
            MineAssetAction("", R.drawable.ic_mine_asset_balance, onBalanceClick),
            MineAssetAction("", R.drawable.ic_mine_asset_coin, onCoinClick),
            MineAssetAction("", R.drawable.ic_mine_asset_coupon, onCouponClick),
            MineAssetAction("", R.drawable.ic_mine_asset_withdraw, onWithdrawClick)
        )
    }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(headerHeight + cardHeight - headerOverlap)
    ) {
        // Inside the header, padding leaves 54 - 7 - 23 = 24dp of height, exactly the 24dp icon.
        // This keeps the title within the 37dp strip that the row does not cover.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(headerHeight)
                .clip(cardShape)
                .background(Color(0xFFFFF3DE))
                .border(1.dp, Color.White, cardShape)
                .padding(start = 12.dp, end = 13.dp, top = 7.dp, bottom = 23.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.ic_mine_asset_title),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(6.dp))
                Text(
                    text = "",
                    color = Color(0xFF333333),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
            }
        }

        // Row background 0xFFFAFAFA is opaque and drawn after the header, so the header's bottom
        // 17dp stays hidden behind it.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(cardHeight)
                .align(Alignment.BottomCenter)
                .clip(cardShape)
                .background(Color(0xFFFAFAFA))
                .padding(top = 12.dp, bottom = 14.dp),
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each tile gets weight(1f), so the four tiles split the row width equally.
            assetActions.forEach { item ->
                MineAssetItem(
                    item = item,
                    modifier = Modifier.weight(1f)
                )
            }
        }
    }
}

/**
 * Hosts a feed ad in a FrameLayout created by this composable. A new container is built for each
 * adLoadKey and handed out once through onLoaded, then shown inside a fixed 250dp rounded box.
 */
@Composable
fun MineFeedAdCard(
    adLoadKey: Long,
    onLoaded: (FrameLayout) -> Unit
) {
    val context = LocalContext.current
    // Keyed on adLoadKey and context. A new key produces a new container, which in turn restarts
    // the LaunchedEffect and the DisposableEffect and re-keys the AndroidView below.
    val adContainer = remember(adLoadKey, context) {
        FrameLayout(context).apply {
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    // LaunchedEffect runs after the composition is applied and again only when the key or the
    // container changes. onLoaded is therefore called once per container, not on every
    // recomposition.
    LaunchedEffect(adLoadKey, adContainer) {
        onLoaded(adContainer)
    }

    // The container is emptied when it leaves (FrameLayoutCallback 0: DisposeHandler 1).
    DisposableEffect(adContainer, effect = remember(adContainer) { FrameLayoutCallback(adContainer, 0) } as DisposableEffectScope.() -> DisposableEffectResult)

    // The box has a fixed 250dp height and is clipped to 12dp corners, so ad content taller than
    // the box is cut off.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(250.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    ) {
        // AndroidView runs its factory once, so each new container gets a view of its own.
        key(adContainer) {
            // The factory object is remembered per container, so recompositions with the same
            // container pass the same factory.
            AndroidView(
                factory = remember(adContainer) { FrameLayoutCallback(adContainer, 1) } as (Context) -> FrameLayout,
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}

/**
 * Draws the small arrow after the coin amount at 6×12 design units, shifted down one unit. On a
 * 343dp-wide card that is 6×12dp moved 1dp; on a 686dp card it is 12×24dp moved 2dp.
 */
@Composable
fun MineMemberAmountArrow(scaled: (Float) -> Dp, iconRes: Int) {
    Image(
        painter = painterResource(iconRes),
        contentDescription = null,
        modifier = Modifier
            .width(scaled(6f))
            .height(scaled(12f))
            .offset(y = scaled(1f)),
        contentScale = ContentScale.Fit
    )
}

/**
 * A white rounded list of three tappable rows, each with an icon, a title that takes the spare
 * width, and a trailing arrow, with thin dividers between rows.
 */
@Composable
fun MineSupportListCard(
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
    onThirdClick: () -> Unit
) {
    val dividerColor = Color(0xFFE8E9EF)
    val items = remember(onFirstClick, onSecondClick, onThirdClick) {
        listOf(
            MineSupportListItem(R.drawable.ic_mine_support_feedback, "", onFirstClick),
            MineSupportListItem(R.drawable.ic_mine_support_share, "", onSecondClick),
            MineSupportListItem(R.drawable.ic_mine_support_help, "", onThirdClick)
        )
    }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(Color.White),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The remember inside the loop is memoized by call position and iteration. Because the
        // list is built with a fixed three items, each row keeps its own interaction source.
        items.forEachIndexed { index, item ->
            val interactionSource = remember { MutableInteractionSource() }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { item.onClick() }
                    )
                    .padding(horizontal = 16.dp, vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Image(
                    painter = painterResource(item.iconRes),
                    contentDescription = item.title,
                    modifier = Modifier.size(24.dp),
                    contentScale = ContentScale.Fit
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) lets the title take all remaining width, which pushes the arrow to
                // the right edge.
                Text(
                    text = item.title,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF333333),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                    lineHeight = 20.sp,
                    overflow = TextOverflow.Clip,
                    maxLines = 1
                )
                Image(
                    painter = painterResource(R.drawable.ic_mine_support_arrow),
                    contentDescription = "",
                    modifier = Modifier.size(14.dp),
                    contentScale = ContentScale.Fit
                )
            }
            // A divider is drawn only between rows: with three items, indices 0 and 1 get one and
            // index 2 does not.
            if (index < items.lastIndex) {
                HorizontalDivider(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    thickness = 0.5.dp,
                    color = dividerColor
                )
            }
        }
    }
}

/**
 * Renders the VIP banner. The level picks a set of four drawables; the level and the title pick
 * the text, shadow and accent colors. All inner sizes scale from a 343-unit design width. A tap on
 * the card runs onLeftClick, while the amount area and the label area have their own handlers.
 */
@Composable
fun VipSummaryCard(
    level: Int,
    title: String,
    subtitle: String,
    amountText: String,
    label: String,
    count: String,
    progress: Float,
    onLeftClick: () -> Unit,
    onRightClick: () -> Unit,
    onExtraClick: () -> Unit
) {
    // Levels 1 to 3 get their own asset sets. Any other value, including 0 and levels above 3,
    // falls through to set 0.
    val cardAssets = when (level) {
        1 -> VipSummaryAssets(R.drawable.ic_mine_vip_bg1, R.drawable.ic_mine_vip_dismiss1, R.drawable.ic_mine_vip_names1, R.drawable.ic_mine_vip_total1)
        2 -> VipSummaryAssets(R.drawable.ic_mine_vip_bg2, R.drawable.ic_mine_vip_dismiss2, R.drawable.ic_mine_vip_names2, R.drawable.ic_mine_vip_total2)
        3 -> VipSummaryAssets(R.drawable.ic_mine_vip_bg3, R.drawable.ic_mine_vip_dismiss3, R.drawable.ic_mine_vip_names3, R.drawable.ic_mine_vip_total3)
        else -> VipSummaryAssets(R.drawable.ic_mine_vip_bg0, R.drawable.ic_mine_vip_dismiss0, R.drawable.ic_mine_vip_names0, R.drawable.ic_mine_vip_total0)
    }

    // Level 2, or a title containing the given substring, switches to dark text with a translucent
    // black secondary color and no shadow. Otherwise text is white with a soft dark shadow.
    val setFilledTextColor = level == 2 || title.contains("")
    val textColor = if (setFilledTextColor) Color(0xFF333333) else Color.White
    val secondaryTextColor = if (setFilledTextColor) Color(0x66000000) else Color.White
    val shadow = if (setFilledTextColor) null else Shadow(
        color = Color(0x80000000),
        offset = Offset(0f, 1f),
        blurRadius = 3f
    )
    // Branches are tested in order, so the first check wins over the dark-text case. Example: a
    // level 3 card whose title also triggers the dark-text rule gets 0xFF333333, not the beige
    // 0xFFD8CEBE. The accent colors the subtitle and the progress fill.
    val accentColor = if (level == 1 || title.contains("")) {
        Color(0xFFF4F6FF)
    } else if (setFilledTextColor) {
        Color(0xFF333333)
    } else if (level == 3 || title.contains("") || title.contains("")) {
        Color(0xFFD8CEBE)
    } else {
        Color(0xFFECE2F8)
    }
    // Only level 2 uses the second coin arrow drawable; every other level uses the first.
    val arrowRes = if (level == 2) R.drawable.ic_mine_vip_coin_2 else R.drawable.ic_mine_vip_coin_1

    val interactionSource = remember { MutableInteractionSource() }
    // The aspect ratio ties the height to the width: a 343dp-wide card is 120dp tall, and a 686dp
    // card is 240dp.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .aspectRatio(343f / 120f)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onLeftClick() }
            )
    ) {
        // Scales design sizes of a 343dp wide card to the measured width
        val scaled: (Float) -> Dp = { value -> maxWidth * (value / 343f) }

        // Drawn first and stretched with FillBounds to the card's exact size, so the Column below
        // paints over it.
        Image(
            painter = painterResource(cardAssets.bgRes),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds
        )
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = scaled(16f), vertical = scaled(12f))
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(cardAssets.titleRes),
                    contentDescription = null,
                    modifier = Modifier.size(scaled(20f))
                )
                Spacer(modifier = Modifier.width(scaled(4f)))
                Text(
                    text = title,
                    color = textColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    style = TextStyle(shadow = shadow)
                )
                Spacer(modifier = Modifier.width(scaled(8f)))
                Text(
                    text = subtitle,
                    color = accentColor,
                    fontSize = 12.sp,
                    maxLines = 1
                )
            }
            // The weighted spacer pushes the amount row, the progress bar and the count text to
            // the bottom of the card.
            Spacer(modifier = Modifier.weight(1f))
            Row(verticalAlignment = Alignment.Bottom) {
                // The amount area and the label column each take half of the row. Their own
                // clickable modifiers take a tap inside them, so onLeftClick on the card does not
                // fire there.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onRightClick),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(cardAssets.iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(scaled(16f))
                    )
                    Spacer(modifier = Modifier.width(scaled(4f)))
                    Text(
                        text = amountText,
                        color = textColor,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        style = TextStyle(shadow = shadow)
                    )
                    Spacer(modifier = Modifier.width(scaled(2f)))
                    MineMemberAmountArrow(scaled, arrowRes)
                }
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .clickable(onClick = onExtraClick),
                    horizontalAlignment = Alignment.End
                ) {
                    Image(
                        painter = painterResource(cardAssets.vRes),
                        contentDescription = null,
                        modifier = Modifier.size(scaled(16f))
                    )
                    Text(
                        text = label,
                        color = secondaryTextColor,
                        fontSize = 12.sp,
                        maxLines = 1
                    )
                }
            }
            Spacer(modifier = Modifier.height(scaled(8f)))
            // The track is the secondary text color at 30% alpha. The inner fill's width is the
            // fraction progress of the track: 0.25 fills a quarter. MineScreen clamps progress to
            // 0..1 before passing it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(scaled(4f))
                    .clip(RoundedCornerShape(99.dp))
                    .background(secondaryTextColor.copy(alpha = 0.3f))
            ) {
                // The fill has no clip of its own; it is cut to the rounded ends by the track's
                // clip.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(progress)
                        .fillMaxHeight()
                        .background(accentColor)
                )
            }
            Spacer(modifier = Modifier.height(scaled(4f)))
            Text(
                text = count,
                color = secondaryTextColor,
                fontSize = 11.sp,
                maxLines = 1
            )
        }
    }
}

/**
 * Screen entry point. It finds the hosting Activity, starts the feed refresh and registers the
 * refresh broadcast effect. It then collects the view model flows, derives all text and progress
 * values, and lays out the header, the optional VIP card, the asset card, the support list and the
 * optional feed ad in one vertical scroll.
 */
@Composable
fun MineScreen(enabled: Boolean,
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onFilterClick: () -> Unit,
    onRefreshClick: () -> Unit,
    onItemClick: (Any) -> Unit,
    onLoginClick: () -> Unit,
    content:@Composable () -> Unit,
    onAdClick: () -> Unit,
    onSettingsClick: () -> Unit,
    onMessageClick: () -> Unit,
    onCouponClick:  () -> Unit,
    onCardClick: () -> Unit,
    onVipClick: () -> Unit,
    onWithdrawClick:  () -> Unit,
    onFeedbackClick:  () -> Unit,
    onShareClick:  () -> Unit,
    onHelpClick: () -> Unit,
    onPrivacyClick:  () -> Unit,
    onAgreementClick: () -> Unit,
    onExtraClick: () -> Unit,
    onQuickLoginClick: () -> Unit,
    viewModel: MineViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Walks the ContextWrapper chain from LocalContext until it reaches an Activity, so a wrapper
    // around the Activity is unwrapped. The result is null if the chain ends without finding one.
    val activity = remember(context) {
        var currentContext: Context? = context
        var result: Activity? = null
        while (currentContext != null) {
            if (currentContext is Activity) {
                result = currentContext
                break
            }
            currentContext = if (currentContext is ContextWrapper) currentContext.baseContext else null
        }
        result
    }
    val configuration = LocalConfiguration.current
    val applicationContext = context.applicationContext
    val screenWidthDp = configuration.screenWidthDp
    // Card width is the screen width minus 16dp padding on each side, with a floor of 280.
    // Example: 360dp gives 328; 300dp gives 268, which is raised to 280.
    val adWidthDp = remember(screenWidthDp) {
        (configuration.screenWidthDp - 32).coerceAtLeast(280).toFloat()
    }
    // Restarts whenever enabled, the ad width or the activity changes; LaunchedEffect cancels the
    // previous run on a key change. Without an Activity, nothing is started.
    LaunchedEffect(enabled, adWidthDp, activity) {
        if (activity != null) {
            FeedRefreshCoroutine(enabled, viewModel, activity, adWidthDp).run()
        }
    }
    DisposableEffect(Unit) {
        onDispose { }
    }
    // The user-refresh broadcast reloads the caches and forces a refresh (ComposeLambdaDispatcher 25).
    DisposableEffect(applicationContext, effect = remember(applicationContext, viewModel) { ComposeLambdaDispatcher(25, applicationContext, viewModel) } as DisposableEffectScope.() -> DisposableEffectResult)

    val userEntity by viewModel.currentUserFlow.collectAsState()
    val vipList by viewModel.vipListFlow.collectAsState()
    val showVipBanner by viewModel.showVipBenefitSectionFlow.collectAsState()
    val dhRate by viewModel.dhrateFlow.collectAsState()
    // The toast and feed-ad states are kept as State objects rather than delegated values, because
    // the holders themselves are passed to ToastEffect and ComposeLambdaDispatcher.
    val toastState = viewModel.toastMessageFlow.collectAsState()
    val feedAdStateHolder = viewModel.feedAdStateFlow.collectAsState()
    val feedAdState by feedAdStateHolder

    // A message from the view model is shown as a toast, then cleared (ToastEffect).
    LaunchedEffect(toastState.value, block = ToastEffect(toastState, context, viewModel, null) as suspend CoroutineScope.() -> Unit)

    // A user counts as logged out when there is no user, or when loginType is 1 and the phone is
    // null or blank.
    val isLoggedOut = userEntity == null || (userEntity?.loginType == 1 && userEntity?.phone.isNullOrBlank())
    // A null level becomes 0 and negative levels are clamped to 0. The next level looked up is
    // this value plus one.
    val vipLevel = (userEntity?.vipLevel ?: 0).coerceAtLeast(0)
    val currentVip = findVipConfigItem(vipLevel, vipList)
    val nextVip = findVipConfigItem(vipLevel + 1, vipList)

    // The title is the config name. Without a config entry, nonzero levels show the level number.
    val titleText = currentVip?.name ?: if (vipLevel == 0) "" else "$vipLevel"
    val rate = currentVip?.rate ?: 0.0
    // A negative rate is treated as 0 before it is formatted as a percentage.
    val rateValue = if (rate < 0.0) 0.0 else rate
    val rateFormatted = String.format(Locale.getDefault(), "", rateValue * 100)
    val rateTrimmed = rateFormatted.trimEnd('0').trimEnd(*charArrayOf())
    val valueText = "${if (rateTrimmed.isBlank()) "0" else rateTrimmed}%"
    val coin = userEntity?.coin ?: 0.0
    val coinText = if (coin < 0.0) 0.0 else coin
    // A negative coin balance counts as 0, and fractions are dropped by flooring: 1234.9 is shown
    // as "1234".
    val coinTextDisplay = Math.floor(coinText).toLong().toString()
    // A missing or nonpositive rate falls back to 10000. Example: 12345 coins give 1.2345, floored
    // to two decimals as 1.23.
    val exchangeRate = dhRate.takeIf { it > 0.0 } ?: 10000.0
    val progressDesc = String.format(
        Locale.getDefault(),
        "",
        BigDecimal.valueOf(coinText / exchangeRate).setScale(2, RoundingMode.FLOOR)
    )
    val withdraw = userEntity?.withdrawAmount ?: 0.0
    val withdrawAmount = if (withdraw < 0.0) 0.0 else withdraw
    // A next-level target exists only if a config entry for the next level has an upgrade value
    // above 0.
    val nextUpgrade = nextVip?.upgrade?.takeIf { it > 0.0 }
    // Progress is the withdrawn amount divided by the next target, clamped to 0..1: 30 of 100
    // gives 0.3, and 150 of 100 gives 1.0. With no next target but a current config entry, the bar
    // is full; with neither, it is empty.
    val vipProgress = if (nextUpgrade != null) {
        (withdrawAmount / nextUpgrade).toFloat().coerceIn(0.0f, 1.0f)
    } else if (currentVip != null) {
        1.0f
    } else {
        0.0f
    }
    val vipHint = if (nextUpgrade != null) {
        // The remaining amount is floored at 0, so a user past the target sees 0; 30 withdrawn
        // toward 100 leaves 70.
        val remain = max(0.0, nextUpgrade - withdrawAmount)
        val remainText = String.format(Locale.getDefault(), "", remain).trimEnd('0')
        "${remainText.trimEnd(*charArrayOf())}"
    } else {
        ""
    }

    // Recomputed only when the phone or the name changes. A phone of 7 or more characters has
    // indices 3 to 6 replaced by four stars ("12345678901" becomes "123****8901"). A shorter phone
    // falls back to a non-blank name, and then to an empty string.
    val displayTitle = remember(userEntity?.phone, userEntity?.name) {
        val phone = userEntity?.phone ?: ""
        if (phone.length >= 7) {
            phone.replaceRange(3, 7, "****").toString()
        } else {
            userEntity?.name?.takeIf { name -> !name.isBlank() } ?: ""
        }
    }
    // A null or blank uid is shown as "000000".
    val displaySubtitle = userEntity?.uid?.takeIf { !it.isBlank() } ?: "000000"
    val scrollState = rememberScrollState()

    // The gradient fills the whole screen behind the scrolling column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                brush = Brush.horizontalGradient(
                    colors = listOf(
                        Color(0xFFFAFAFA),
                        Color(0xFFF1F1F1)
                    )
                )
            )
    ) {
        // statusBarsPadding sits before verticalScroll, so the scroll area starts below the status
        // bar. The bottom padding comes after it, so it adds 20dp at the end of the scrolled
        // content.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .verticalScroll(scrollState)
                .padding(bottom = 20.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Taps on the right-hand icon reach onMessageClick. The login tap goes through
            // MineActionClick with the view model rather than calling onQuickLoginClick directly.
            HeaderSection(
                title = displayTitle,
                subtitle = displaySubtitle,
                avatarUrl = userEntity?.avatar,
                isLoggedOut = isLoggedOut,
                onAvatarClick = { onMessageClick() },
                onLoginClick = MineActionClick(viewModel, onQuickLoginClick, 7) as () -> Unit,
                onCopyClick = { }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The VIP card and its 13dp gap appear only while the view model's banner flag is
            // true.
            if (showVipBanner) {
                VipSummaryCard(
                    level = vipLevel,
                    title = titleText,
                    subtitle = valueText,
                    amountText = coinTextDisplay,
                    label = progressDesc,
                    count = vipHint,
                    progress = vipProgress,
                    onLeftClick = MineActionClick(viewModel, onFilterClick, 8) as () -> Unit,
                    onRightClick = { onRefreshClick() },
                    onExtraClick = { onRefreshClick() }
                )
                Spacer(modifier = Modifier.height(13.dp))
            }
            MineAssetsCard(
                onBalanceClick = { onRefreshClick() },
                onCoinClick = { onItemClick(0) },
                onCouponClick = { onItemClick(1) },
                onWithdrawClick = MineActionClick(viewModel, onSearchClick, 2) as () -> Unit
            )
            Spacer(modifier = Modifier.height(14.dp))
            MineSupportListCard(
                onFirstClick = MineActionClick(viewModel, onFeedbackClick, 4) as () -> Unit,
                onSecondClick = { onAdClick() },
                onThirdClick = MineActionClick(viewModel, onCardClick, 5) as () -> Unit
            )
            Spacer(modifier = Modifier.height(14.dp))
            // The ad card and its extra 20dp gap, added to the 14dp spacer above, appear only
            // while the feed-ad state is visible.
            if (feedAdState.visible) {
                Spacer(modifier = Modifier.height(20.dp))
                // Remembered per view model and state holder. It gets the State holder rather than
                // a snapshot of the ad state, and onLoaded passes it each new container.
                val renderFeedAd = remember(viewModel, feedAdStateHolder) { ComposeLambdaDispatcher(24, viewModel, feedAdStateHolder) }
                // adLoadKey is the show token, so a new token leads to a new container and a new
                // onLoaded call.
                MineFeedAdCard(
                    adLoadKey = feedAdState.showToken,
                    onLoaded = { renderFeedAd(it) }
                )
            }
            Spacer(modifier = Modifier.height(14.dp))
        }
    }
}

/**
 * Header row: a 60dp circular avatar, then the name and either a login pill or a uid copy chip,
 * then a 28dp tappable icon at the end.
 */
@Composable
private fun HeaderSection(
    title: String,
    subtitle: String,
    avatarUrl: String?,
    isLoggedOut: Boolean,
    onAvatarClick: () -> Unit,
    onLoginClick: () -> Unit,
    onCopyClick: () -> Unit
) {
    val context = LocalContext.current
    // The clipboard service is looked up once per context instead of on every recomposition.
    val clipboardManager = remember(context) { context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager }
    // A logged-out user sees a fixed greeting in place of the given title.
    val displayTitle = if (isLoggedOut) "你好，一键登录领现金" else title

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, top = 13.dp, end = 20.dp, bottom = 0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Box(
            modifier = Modifier
                .size(60.dp)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // Logged out shows the logo image. Logged in with a non-blank URL loads the image
            // asynchronously, with the default avatar as placeholder, error and fallback image.
            // Logged in without a URL shows the default avatar directly.
            if (isLoggedOut) {
                Image(
                    painter = painterResource(id = R.drawable.ic_mine_header_avator_logo),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            } else if (!avatarUrl.isNullOrBlank()) {
                AsyncImage(
                    model = ImageRequest.Builder(context)
                        .data(avatarUrl)
                        .crossfade(true)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(id = R.drawable.ic_mine_header_avator),
                    error = painterResource(id = R.drawable.ic_mine_header_avator),
                    fallback = painterResource(id = R.drawable.ic_mine_header_avator),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(id = R.drawable.ic_mine_header_avator),
                    contentDescription = "",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop
                )
            }
        }

        Spacer(modifier = Modifier.width(14.dp))

        Row(
            modifier = Modifier.weight(1f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.Start
            ) {
                // Unlike the other one-line texts here, the name ends in an ellipsis when it does
                // not fit.
                Text(
                    text = displayTitle,
                    color = Color(0xFF131C35),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 24.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(6.dp))

                // The orange login pill is shown only when logged out; otherwise a chip with the
                // uid is shown.
                if (isLoggedOut) {
                    val loginInteractionSource = remember { MutableInteractionSource() }
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(99.dp))
                            .background(Color(0xFFFF8E28))
                            .clickable(
                                interactionSource = loginInteractionSource,
                                indication = null,
                                onClick = { onLoginClick() }
                            )
                            .padding(horizontal = 24.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "",
                            color = Color.White,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            lineHeight = 16.sp
                        )
                    }
                } else {
                    val copyInteractionSource = remember { MutableInteractionSource() }
                    // A tap first calls onCopyClick, then copies the subtitle (the uid) to the
                    // clipboard as plain text and shows a short toast.
                    Row(
                        modifier = Modifier
                            .clip(RoundedCornerShape(99.dp))
                            .background(Color(0xFFE2E3E9))
                            .clickable(
                                interactionSource = copyInteractionSource,
                                indication = null,
                                onClick = {
                                    onCopyClick()
                                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", subtitle))
                                    Toast.makeText(context, "", Toast.LENGTH_SHORT).show()
                                }
                            )
                            .padding(horizontal = 8.dp, vertical = 4.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "$subtitle",
                            color = Color(0xFF333333),
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.fontFamily,
                            lineHeight = 16.sp,
                            overflow = TextOverflow.Clip,
                            maxLines = 1
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Image(
                            painter = painterResource(id = R.drawable.ic_uid_copy),
                            contentDescription = "",
                            modifier = Modifier.size(10.5f.dp),
                            contentScale = ContentScale.Fit
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.width(10.dp))

        // The trailing icon, not the avatar box, is what calls onAvatarClick; MineScreen wires
        // that to onMessageClick.
        val actionInteractionSource = remember { MutableInteractionSource() }
        Image(
            painter = painterResource(R.drawable.ic_ad_logo),
            contentDescription = "",
            modifier = Modifier
                .size(28.dp)
                .clickable(
                    interactionSource = actionInteractionSource,
                    indication = null,
                    onClick = { onAvatarClick() }
                ),
            contentScale = ContentScale.Fit
        )
    }
}
