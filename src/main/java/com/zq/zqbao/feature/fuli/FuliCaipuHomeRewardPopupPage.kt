/*
 * Renders the reward popups with Compose: a centred red-bag popup, a centred chest popup, and a
 * bottom sheet of chest task rows, each inside its own full-window Dialog driven by a visibility
 * flag from the caller. FuliCaipuHomeRewardPopupPage turns rewardAmount and rewardRate into a coin
 * count and decides whether a popup shows a fixed minimum (5000 or 10000). It makes that choice
 * from a threshold or from a per-day date stored in SharedPreferences, which
 * markDailyMinimumReward writes once the minimum has been granted. Sheet rows get their claim
 * status from a countdown that parseRemainingSeconds reads and rememberChestSheetRemainingSeconds
 * ticks down each second.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import android.media.MediaPlayer
import android.util.Log
import androidx.compose.foundation.Canvas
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.imageResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.zq.zqbao.data.remote.model.FuliTaskItem
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.roundToLong
import kotlinx.coroutines.delay
import app.theme.AppFonts

/**
 * Matches the placeholder "{config_value}", also with whitespace inside the braces such as "{
 * config_value }", in task subtitles.
 */
private val configValuePattern = Regex("""\{\s*config_value\s*\}""")
/**
 * Bottom-aligned dialog whose full-window scrim dismisses on tap through noRippleClickable, on top
 * of the Dialog's own back-press and outside-click dismissal; returns without composing anything
 * while visible is false.
 */
@Composable
fun FuliRewardBottomSheetDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    scrimColor: Color,
    content: @Composable () -> Unit
) {
    if (!visible) return
    // usePlatformDefaultWidth = false and decorFitsSystemWindows = false let the fillMaxSize Box
    // cover the whole window, so the scrim colour reaches the screen edges.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(scrimColor)
                .noRippleClickable(onDismiss),
            contentAlignment = Alignment.BottomCenter
        ) {
            content()
        }
    }
}
/**
 * Centred dialog that ignores outside clicks and has no click handler on its scrim, so it closes
 * only by back press (onDismiss) or through callbacks inside content.
 */
@Composable
fun FuliRewardCenterDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    scrimColor: Color = Color(0x99000000),
    content: @Composable () -> Unit
) {
    if (!visible) return
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(scrimColor),
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}
/**
 * Three independent dialogs, each governed only by its own flag, so more than one can be shown at
 * once; onChestCancel and onChestClose default to onChestDismiss, which defaults to onDismiss, and
 * onDismiss is used for nothing else.
 */
@Composable
fun FuliCaipuHomeRewardPopupPage(
    redBagVisible: Boolean,
    bottomSheetVisible: Boolean,
    chestVisible: Boolean = false,
    currentTaskItem: FuliTaskItem? = null,
    countdownItems: List<FuliChestCountdownItem>,
    skipCloseCountdown: Boolean,
    chestCloseCountdownEnabled: Boolean,
    redBagAdHintVisible: Boolean,
    chestAdHintVisible: Boolean,
    closeDelaySeconds: Int = 2,
    rewardAmount: Double,
    rewardRate: Double,
    onDismiss: () -> Unit,
    onRedBagDismiss: () -> Unit,
    onRedBagCancel: () -> Unit,
    onRedBagClose: () -> Unit,
    onRedBagOpen: () -> Unit,
    onChestDismiss: () -> Unit = onDismiss,
    onChestCancel: () -> Unit = onChestDismiss,
    onChestClose: () -> Unit = onChestDismiss,
    onBottomSheetDismiss: () -> Unit,
    onChestWatchVideo: () -> Unit,
    onSheetTaskClick: (ChestClaimStatus) -> Unit,
    onSheetChestAction: (ChestClaimStatus, String, Boolean) -> Unit
) {
    val context = LocalContext.current
    // True when the coin count is over 5000; e.g. amount 600 and rate 10000 give 6000 coins, so
    // true.
    val expired = remember(rewardAmount, rewardRate) {
        computeRewardMillis(rewardAmount, rewardRate) > 5000L
    }
    val expired2 = remember(rewardAmount, rewardRate) {
        computeRewardMillis(rewardAmount, rewardRate) > 10000L
    }
    // Despite the name this holds a coin count from computeRewardMillis, not a duration.
    val rewardMillis = remember(rewardAmount, rewardRate) {
        computeRewardMillis(rewardAmount, rewardRate)
    }
    // Uses rewardRate as given with no fallback for a non-positive rate, unlike
    // computeRewardMillis, and only feeds the log line.
    val scaledCoins = remember(rewardAmount, rewardRate) {
        (rewardAmount / 1000.0) * rewardRate
    }
    // Recomputed on every recomposition as an eight-digit year-month-day string, so after midnight
    // the remember blocks below re-read the stored date on the next recomposition.
    val currentDayKey = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
    // The daily minimum is granted once per day; the stored date marks it as used.
    val redBagDailyMinimumTriggered = remember(context, redBagVisible, expired, currentDayKey) {
        // The preference is read only when one of the remember keys changes, so a date written by
        // markDailyMinimumReward while the popup stays shown is not seen until visibility, the
        // threshold flag or the day key changes.
        redBagVisible && !expired && context.applicationContext
            .getSharedPreferences("fuli_red_bag_min_reward", Context.MODE_PRIVATE)
            .getString("daily_minimum_date", null) != currentDayKey
    }
    val chestDailyMinimumTriggered = remember(context, chestVisible, expired2, currentDayKey) {
        // Same check as the red bag but against the chest's own key in the same preferences file,
        // with the 10000 threshold.
        chestVisible && !expired2 && context.applicationContext
            .getSharedPreferences("fuli_red_bag_min_reward", Context.MODE_PRIVATE)
            .getString("chest_daily_minimum_date", null) != currentDayKey
    }
    // The minimum is shown either when the computed coins already exceed it or when today's
    // minimum is still unused; e.g. 3000 coins on a day with no stored date give 5000, and the
    // same 3000 after the date is stored give null, which hides the amount text.
    val finalFuliRewardMillis = if (redBagVisible && (expired || redBagDailyMinimumTriggered)) {
        5000L
    } else {
        null
    }
    val goldChestFinalFuliRewardMillis = if (chestVisible && (expired2 || chestDailyMinimumTriggered)) {
        10000L
    } else {
        null
    }
    // Keyed on visibility, so the log is written each time the flag turns true, not on every
    // recomposition.
    LaunchedEffect(redBagVisible) {
        if (redBagVisible) {
            logPopup("red bag popup shown")
        }
    }
    LaunchedEffect(chestVisible) {
        if (chestVisible) {
            logPopup("chest popup shown")
        }
    }
    // Restarts, and so logs again, whenever any listed value changes; it is a debug trace only and
    // drives no state.
    LaunchedEffect(
        redBagVisible,
        chestVisible,
        rewardAmount,
        rewardRate,
        scaledCoins,
        rewardMillis,
        expired,
        expired2,
        redBagDailyMinimumTriggered,
        chestDailyMinimumTriggered,
        finalFuliRewardMillis,
        goldChestFinalFuliRewardMillis,
        currentDayKey
    ) {
        logPopup(
            "reward popup state: redBagVisible=$redBagVisible, chestVisible=$chestVisible, " +
                "rewardAmount=$rewardAmount, rewardRate=$rewardRate, scaledCoins=$scaledCoins, " +
                "rewardCoins=$rewardMillis, redBagOverMinimum=$expired, chestOverMinimum=$expired2, " +
                "redBagDailyMinimum=$redBagDailyMinimumTriggered, chestDailyMinimum=$chestDailyMinimumTriggered, " +
                "redBagMinimum=$finalFuliRewardMillis, chestMinimum=$goldChestFinalFuliRewardMillis, " +
                "dateKey=$currentDayKey"
        )
    }
    // The red bag dialog uses the default darker scrim; the chest and sheet pass a lighter one.
    FuliRewardCenterDialog(visible = redBagVisible, onDismiss = onRedBagDismiss) {
        RedBagRewardPopupContent(
            skipCloseCountdown = skipCloseCountdown,
            showAdHint = redBagAdHintVisible,
            closeDelaySeconds = closeDelaySeconds,
            minimumRewardCoins = finalFuliRewardMillis,
            onCancel = onRedBagCancel,
            onClose = onRedBagClose,
            onOpen = onRedBagOpen
        )
    }
    FuliRewardCenterDialog(
        visible = chestVisible,
        onDismiss = onChestDismiss,
        scrimColor = Color(0x7A000000)
    ) {
        ChestRewardPopupContent(
            skipCloseCountdown = skipCloseCountdown,
            closeCountdownEnabled = chestCloseCountdownEnabled,
            showAdHint = chestAdHintVisible,
            closeDelaySeconds = closeDelaySeconds,
            minimumRewardCoins = goldChestFinalFuliRewardMillis,
            onCancel = onChestCancel,
            onClose = onChestClose,
            onWatchVideo = onChestWatchVideo
        )
    }
    FuliRewardBottomSheetDialog(
        visible = bottomSheetVisible,
        onDismiss = onBottomSheetDismiss,
        scrimColor = Color(0x7A000000)
    ) {
        ChestRewardBottomSheetContent(
            currentTaskItem = currentTaskItem,
            countdownItems = countdownItems,
            onTaskClick = onSheetTaskClick,
            onChestAction = onSheetChestAction
        )
    }
}
/**
 * Red bag popup body: a tappable area that calls onOpen and shows the minimum amount if one is
 * given, plus a close button that appears only after the countdown.
 */
@Composable
fun RedBagRewardPopupContent(
    skipCloseCountdown: Boolean,
    showAdHint: Boolean,
    closeDelaySeconds: Int,
    minimumRewardCoins: Long?,
    onCancel: () -> Unit,
    onClose: () -> Unit,
    onOpen: () -> Unit
) {
    // A non-positive closeDelaySeconds falls back to 2 seconds, so 0 or -1 gives 2000 ms and 3
    // gives 3000 ms.
    val autoCloseDelayMs = remember(closeDelaySeconds) {
        closeDelaySeconds.takeIf { it > 0 } ?: 2
    } * 1000L
    // Keyed like the effect below, so a change of skip flag or delay resets the state before the
    // effect restarts its countdown.
    var isAutoCloseFinished by remember(skipCloseCountdown, autoCloseDelayMs) {
        mutableStateOf(skipCloseCountdown || autoCloseDelayMs == 0L)
    }
    LaunchedEffect(skipCloseCountdown, autoCloseDelayMs) {
        if (skipCloseCountdown || autoCloseDelayMs == 0L) {
            isAutoCloseFinished = true
        } else {
            isAutoCloseFinished = false
            // The delay is cancelled when the popup leaves composition or the keys change, so a
            // stale countdown never reveals the button.
            delay(autoCloseDelayMs)
            isAutoCloseFinished = true
        }
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val popupWidth = maxWidth * 0.8f
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier
                    .width(popupWidth)
                    .noRippleClickable(onOpen),
                contentAlignment = Alignment.Center
            ) {
                // With no minimum only the clickable area remains, and it is empty because the red
                // bag shows no background image here.
                if (minimumRewardCoins != null) {
                    RedBagRewardAmountText(modifier = Modifier, width = popupWidth, amount = minimumRewardCoins)
                }
            }
            if (isAutoCloseFinished) {
                // When the ad hint is shown the button calls onClose, otherwise onCancel, which
                // lets the caller tell the two exits apart.
                RewardPopupCloseButton(
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = if (showAdHint) onClose else onCancel
                )
            }
        }
    }
}
/**
 * Chest popup body: a title, a stretched background image with the minimum amount on top that
 * opens the video on tap, and the delayed close button.
 */
@Composable
fun ChestRewardPopupContent(
    skipCloseCountdown: Boolean,
    closeCountdownEnabled: Boolean,
    showAdHint: Boolean,
    closeDelaySeconds: Int,
    minimumRewardCoins: Long?,
    onCancel: () -> Unit,
    onClose: () -> Unit,
    onWatchVideo: () -> Unit
) {
    val autoCloseDelayMs = remember(closeDelaySeconds) {
        closeDelaySeconds.takeIf { it > 0 } ?: 2
    } * 1000L
    // With closeCountdownEnabled false the button is visible at once, whatever skipCloseCountdown
    // and the delay say.
    var isAutoCloseFinished by remember(closeCountdownEnabled, skipCloseCountdown, autoCloseDelayMs) {
        mutableStateOf(!closeCountdownEnabled || skipCloseCountdown || autoCloseDelayMs == 0L)
    }
    LaunchedEffect(skipCloseCountdown, closeCountdownEnabled, autoCloseDelayMs) {
        if (!closeCountdownEnabled || skipCloseCountdown || autoCloseDelayMs == 0L) {
            isAutoCloseFinished = true
        } else {
            isAutoCloseFinished = false
            delay(autoCloseDelayMs)
            isAutoCloseFinished = true
        }
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        val popupWidth = maxWidth * 0.8f
        Column(
            modifier = Modifier.align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ChestPopupTitle(
                modifier = Modifier.width(popupWidth),
                fontSize = 30.sp,
                strokeWidth = 6f
            )
            Box(
                modifier = Modifier
                    .width(popupWidth)
                    .noRippleClickable(onWatchVideo),
                contentAlignment = Alignment.Center
            ) {
                // matchParentSize makes the image take the Box size set by its other children, so
                // the amount text decides how tall the stretched image is.
                StretchBottomImage(modifier = Modifier.matchParentSize())
                if (minimumRewardCoins != null) {
                    RedBagRewardAmountText(modifier = Modifier, width = popupWidth, amount = minimumRewardCoins)
                }
            }
            if (isAutoCloseFinished) {
                RewardPopupCloseButton(
                    modifier = Modifier.padding(top = 16.dp),
                    onClick = if (showAdHint) onClose else onCancel
                )
            }
        }
    }
}
/**
 * Bottom sheet body: a white rounded card of rows, either one per countdown item or a single row
 * built from currentTaskItem when the list is empty.
 */
@Composable
fun ChestRewardBottomSheetContent(
    currentTaskItem: FuliTaskItem?,
    countdownItems: List<FuliChestCountdownItem>,
    onTaskClick: (ChestClaimStatus) -> Unit,
    onChestAction: (ChestClaimStatus, String, Boolean) -> Unit
) {
    // navigationBarsPadding keeps the card above the navigation bar, needed because the dialog
    // does not fit system windows.
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxWidth()
            .navigationBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .width(maxWidth)
                .clip(RoundedCornerShape(14.dp))
                .background(Color(0xFFFFFFFF))
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            if (countdownItems.isEmpty()) {
                ChestSheetFallbackTaskRow(
                    item = currentTaskItem,
                    onTaskClick = onTaskClick,
                    onChestAction = onChestAction
                )
            } else {
                countdownItems.forEach { item ->
                    ChestSheetCountdownItemRow(
                        item = item,
                        onTaskClick = onTaskClick,
                        onChestAction = onChestAction
                    )
                }
            }
        }
    }
}
/**
 * Row for one countdown item; status 1 means claimed, otherwise the ticking countdown picks
 * Waiting while above zero and Claimable at zero, so Default never occurs here.
 */
@Composable
fun ChestSheetCountdownItemRow(
    item: FuliChestCountdownItem,
    onTaskClick: (ChestClaimStatus) -> Unit,
    onChestAction: (ChestClaimStatus, String, Boolean) -> Unit
) {
    // The count is passed as a string so parseRemainingSeconds reads it as a plain duration when
    // it is at most 86400; e.g. 125 counts down from 125 seconds and shows "02:05".
    val remainingSeconds = rememberChestSheetRemainingSeconds(item.remainingSeconds.toString())
    val claimStatus = item.status
    // Recomputed each tick, so a row switches from Waiting to Claimable on its own when the count
    // reaches zero.
    val status = remember(claimStatus, remainingSeconds) {
        when {
            claimStatus == 1 -> ChestClaimStatus.Claimed
            remainingSeconds > 0L -> ChestClaimStatus.Waiting
            else -> ChestClaimStatus.Claimable
        }
    }
    val statusText = when (status) {
        ChestClaimStatus.Default -> "可领取"
        ChestClaimStatus.Waiting -> "待领取"
        ChestClaimStatus.Claimable -> "可领取"
        ChestClaimStatus.Claimed -> "已领取"
    }
    val title = when (status) {
        ChestClaimStatus.Default -> "观看广告得金币奖励"
        ChestClaimStatus.Waiting -> "剩余${formatCountdown(remainingSeconds)}可开神秘宝箱"
        ChestClaimStatus.Claimable -> "您已达到领取条件"
        ChestClaimStatus.Claimed -> "宝箱奖励已领取"
    }
    val iconRes = statusIconRes(status)
    ChestSheetTaskRow(
        subtitle = title,
        status = status,
        statusText = statusText,
        iconRes = iconRes,
        onClick = {
            if (status == ChestClaimStatus.Claimable) {
                // Only a claimable row calls onTaskClick; every other tap goes to onChestAction
                // with the status, its label and whether the item's status was 1.
                onTaskClick(status)
            } else {
                onChestAction(status, statusText, item.status == 1)
            }
        }
    )
}
/**
 * Single row built from a task item, or from nothing when the item is null; the status also reads
 * the button text, not just the countdown.
 */
@Composable
fun ChestSheetFallbackTaskRow(
    item: FuliTaskItem?,
    onTaskClick: (ChestClaimStatus) -> Unit,
    onChestAction: (ChestClaimStatus, String, Boolean) -> Unit
) {
    // The countdown comes from the item's config values via resolveSubtitleText, not from its
    // display text.
    val remainingSeconds = rememberChestSheetRemainingSeconds(item)
    val status = remember(item, remainingSeconds) {
        // A null item gives Default, the only path that produces Default in this file.
        if (item == null) {
            ChestClaimStatus.Default
        } else {
            val buttonText = item.buttonText.orEmpty().trim()
            when {
                // Checks run in order: claimed beats waiting, and waiting beats claimable; e.g.
                // actionStatus 1 with a running countdown still gives Claimed, and a button text
                // containing "剩余" gives Waiting even with no countdown.
                item.actionStatus == 1 || buttonText.contains("已领取") -> ChestClaimStatus.Claimed
                remainingSeconds > 0L || buttonText.contains("待") || buttonText.contains("剩余") -> ChestClaimStatus.Waiting
                // An item that is none of the above but whose button is not enabled is treated as
                // Waiting.
                isTaskButtonEnabled(item) -> ChestClaimStatus.Claimable
                else -> ChestClaimStatus.Waiting
            }
        }
    }
    val canClaim = status == ChestClaimStatus.Claimable
    val buttonText = item?.buttonText?.trim().orEmpty()
    val statusText = when (status) {
        // Default shows the item's own button text, and a built-in label only when that text is
        // blank.
        ChestClaimStatus.Default -> buttonText.ifBlank { "可领取" }
        ChestClaimStatus.Waiting -> "待领取"
        ChestClaimStatus.Claimable -> "可领取"
        ChestClaimStatus.Claimed -> "已领取"
    }
    // Takes the first non-blank of subTitle, content, tipText and progressLabel as the display
    // template; a null item gives an empty string.
    val raw = item?.let {
        it.subTitle.orEmpty().trim()
            .ifBlank { it.content.orEmpty().trim() }
            .ifBlank { it.tipText.orEmpty().trim() }
            .ifBlank { it.progressLabel.orEmpty().trim() }
    }.orEmpty()
    val displaySubtitle = if (raw.isNotBlank()) {
        // A running countdown fills the placeholder with its mm:ss form; otherwise the item's
        // resolved config text is used.
        val countdownText = if (remainingSeconds > 0L) formatCountdown(remainingSeconds) else resolveSubtitleText(item)
        // Trailing ".0" is dropped so a number sent as a double reads as an integer; e.g. "30.0"
        // becomes "30", and "剩余{config_value}秒" becomes "剩余30秒".
        val configValue = countdownText.trim().removeSuffix(".0")
        val replaced = if (configValuePattern.containsMatchIn(raw) && configValue.isNotBlank()) {
            configValuePattern.replace(raw, configValue)
        } else {
            raw
        }
        // A placeholder that could not be filled keeps the original text.
        val resolved = if (configValuePattern.containsMatchIn(replaced)) "" else replaced
        resolved.ifBlank { raw }
    } else {
        // Without any template text, the built-in wording for the status is used, with a live
        // countdown while one is running.
        when (status) {
            ChestClaimStatus.Default -> "观看广告得金币奖励"
            ChestClaimStatus.Waiting -> {
                if (remainingSeconds > 0L) "剩余${formatCountdown(remainingSeconds)}可开神秘宝箱"
                else "达到目标后领取"
            }
            ChestClaimStatus.Claimable -> "您已达到领取条件"
            ChestClaimStatus.Claimed -> "宝箱奖励已领取"
        }
    }
    val iconRes = statusIconRes(status)
    ChestSheetTaskRow(
        subtitle = displaySubtitle,
        status = status,
        statusText = statusText,
        iconRes = iconRes,
        onClick = {
            if (canClaim) {
                onTaskClick(status)
            } else {
                // Reached only when canClaim is false, so the third argument is always false on
                // this path.
                onChestAction(status, statusText, canClaim)
            }
        }
    )
}
/**
 * Draws the shared row layout: icon, fixed title, one-line subtitle and a pill status button whose
 * colours depend on the status.
 */
@Composable
fun ChestSheetTaskRow(subtitle: String, status: ChestClaimStatus, statusText: String, iconRes: Int, onClick: () -> Unit) {
    val buttonShape = RoundedCornerShape(99.dp)
    // Waiting gets a white pill with orange text and an orange outline; Claimed is grey; Default
    // and Claimable are solid orange with white text.
    val bgColor = when (status) {
        ChestClaimStatus.Waiting -> Color.White
        ChestClaimStatus.Claimed -> Color(0xFF9D9D9D)
        else -> Color(0xFFFF8A29)
    }
    val textColor = when (status) {
        ChestClaimStatus.Waiting -> Color(0xFFFF8A29)
        else -> Color.White
    }
    val translationWeight = when (status) {
        ChestClaimStatus.Waiting -> FontWeight.Normal
        else -> FontWeight.Medium
    }
    val outlineInner = if (status == ChestClaimStatus.Waiting) {
        Modifier.border(1.dp, Color(0xFFFF8A29), buttonShape)
    } else {
        Modifier
    }
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "时长宝箱",
            modifier = Modifier.size(42.dp),
            contentScale = ContentScale.Fit
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "时长宝箱",
                color = Color(0xFF333333),
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            Spacer(modifier = Modifier.height(2.dp))
            Text(
                text = subtitle,
                color = Color(0xFF333333),
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = AppFonts.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
        Spacer(modifier = Modifier.width(10.dp))
        // Clipping comes before the background and border so both follow the pill shape, and
        // padding comes last so the whole padded pill is the click target.
        Box(
            modifier = Modifier
                .clip(buttonShape)
                .background(bgColor)
                .then(outlineInner)
                .noRippleClickable(onClick)
                .padding(horizontal = 14.dp, vertical = 5.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = statusText,
                color = textColor,
                fontSize = 14.sp,
                fontWeight = translationWeight,
                fontFamily = AppFonts.fontFamily,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
/**
 * Resolves the item's config text first, so the countdown restarts only when that text changes,
 * not on every new item instance.
 */
@Composable
fun rememberChestSheetRemainingSeconds(item: FuliTaskItem?): Long {
    val subtitle = remember(item) { resolveSubtitleText(item) }
    return rememberChestSheetRemainingSeconds(subtitle)
}
/**
 * Returns seconds left for a countdown string and decrements it once per second until it reaches
 * zero; a new subtitle restarts from the newly parsed value.
 */
@Composable
fun rememberChestSheetRemainingSeconds(subtitle: String): Long {
    // Parsing here as well as in the effect gives the correct value on the first frame, before the
    // effect has started.
    val remaining = remember(subtitle) { mutableStateOf(parseRemainingSeconds(subtitle)) }
    LaunchedEffect(subtitle) {
        remaining.value = parseRemainingSeconds(subtitle)
        // Stops at zero, and an input that parses to 0 never starts the loop.
        while (remaining.value > 0L) {
            delay(1000L)
            remaining.value = remaining.value - 1L
        }
    }
    return remaining.value
}
private fun logPopup(message: String) {
    Log.d("FuliRewardPopup", message)
}
/**
 * Returns the first non-blank, trimmed config value in this order: subtitle, content, tip text,
 * progress label, the generic config value, and finally the configValues map; a null item gives an
 * empty string.
 */
fun resolveSubtitleText(item: FuliTaskItem?): String {
    item ?: return ""
    return item.subTitleConfigValue.orEmpty().trim()
        .ifBlank { item.contentConfigValue.orEmpty().trim() }
        .ifBlank { item.tipTextConfigValue.orEmpty().trim() }
        .ifBlank { item.progressLabelConfigValue.orEmpty().trim() }
        .ifBlank { item.configValue.orEmpty().trim() }
        .ifBlank {
            val keys = setOf("subTitle", "subtitle", "sub_title", "content", "tipText", "tip_text")
            // Matches map keys against the fixed names case-insensitively and takes the first
            // match in the map's iteration order, converted with toString.
            val rawValue = item.configValues.entries.firstOrNull { (key, _) ->
                keys.any { it.equals(key, ignoreCase = true) }
            }?.value
            rawValue?.toString().orEmpty()
        }
}
/**
 * Clickable without a ripple or any pressed indication; composed gives each use site its own
 * remembered interaction source.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick
    )
}
/**
 * Formats seconds as minutes and seconds with minutes not capped at 60, so 3725 gives "62:05" and
 * negative input gives "00:00"; Locale.ROOT keeps ASCII digits.
 */
fun formatCountdown(seconds: Long): String {
    val safeSeconds = seconds.coerceAtLeast(0L)
    val minutes = safeSeconds / 60
    val remain = safeSeconds % 60
    return String.format(Locale.ROOT, "%02d:%02d", minutes, remain)
}
/**
 * Accepts "mm:ss" / "hh:mm:ss", a number (milliseconds or seconds timestamp, or a plain
 * duration) or an ISO-8601 instant, and returns the seconds left, never negative.
 */
fun parseRemainingSeconds(subtitle: String): Long {
    val text = subtitle.trim()
    if (text.isBlank()) return 0L
    val parts = text.split(":")
    val numericParts = parts.mapNotNull { it.trim().toLongOrNull() }
    // The split is only taken as a time when every part is an integer; "5:30" gives 330, "1:02:03"
    // gives 3723, and a fifth part is ignored, so "1:2:3:4" also gives 3723.
    if (numericParts.size >= 2 && numericParts.size == text.split(":").size) {
        return when {
            numericParts.size == 2 -> (numericParts[0] * 60L) + numericParts[1]
            else -> (numericParts[0] * 3600L) + (numericParts[1] * 60L) + numericParts[2]
        }.takeIf { it >= 0L } ?: 0L
    }
    // Decimals are floored first, so "12.7" is treated as 12.
    val numeric = text.toDoubleOrNull()?.let { floor(it).toLong() }
    if (numeric != null) {
        val now = System.currentTimeMillis()
        val nowSeconds = now / 1000L
        return when {
            // Above 10^10 the number is an epoch time in milliseconds and the result is the
            // seconds until then, 0 if it is already past.
            numeric > 10_000_000_000L -> ((numeric - now) / 1000L).takeIf { it >= 0L } ?: 0L
            // Between 10^9 and 10^10 it is an epoch time in seconds, compared with the current
            // time in seconds.
            numeric > 1_000_000_000L -> (numeric - nowSeconds).takeIf { it >= 0L } ?: 0L
            // Above one day's worth of seconds a plain number is taken as a duration in
            // milliseconds, so 90000 gives 90, while 86400 and below are taken as seconds.
            numeric > 86_400L -> (numeric / 1000L).takeIf { it >= 0L } ?: 0L
            numeric >= 0L -> numeric
            else -> 0L
        }
    }
    // Anything else is tried as an ISO-8601 instant; text that fails to parse gives 0 instead of
    // throwing.
    return runCatching {
        ((Instant.parse(text).toEpochMilli() - System.currentTimeMillis()) / 1000L).coerceAtLeast(0L)
    }.getOrDefault(0L)
}
/**
 * Returns coins as amount / 1000 × rate, rounded; e.g. 600 with rate 10000 gives 6000, and 0.45
 * with rate 10000 gives 4.5, rounded to 5 (roundToLong rounds half up).
 */
fun computeRewardMillis(rewardAmount: Double, rewardRate: Double): Long {
    if (rewardAmount <= 0.0) return 0L
    // A zero or negative rate falls back to 10000.
    val rate = rewardRate.takeIf { it > 0.0 } ?: 10000.0
    val coins = (rewardAmount / 1000.0 * rate).roundToLong()
    return if (coins < 0L) 0L else coins
}
/**
 * Stores today's date under the key for the given flow so FuliCaipuHomeRewardPopupPage stops
 * offering that flow's daily minimum until the date changes.
 */
fun markDailyMinimumReward(
    context: Context,
    flowType: Int,
    adSessionId: String?,
    source: String
) {
    // Flow type 7 maps to the red bag key and 21 to the chest key; any other value is only logged
    // and writes nothing.
    val (prefsKey, label) = when (flowType) {
        7 -> "daily_minimum_date" to "天天开红包"
        21 -> "chest_daily_minimum_date" to "时长宝箱"
        else -> {
            logPopup(
                "最低金币当天兜底标记跳过: 未识别flowType=$flowType, source=$source, adSessionId=$adSessionId"
            )
            return
        }
    }
    val today = SimpleDateFormat("yyyyMMdd", Locale.US).format(Date())
    // Writes to the same preferences file and keys the page reads; apply() saves asynchronously,
    // and readers in this process see the value at once.
    context.applicationContext
        .getSharedPreferences("fuli_red_bag_min_reward", Context.MODE_PRIVATE)
        .edit()
        .putString(prefsKey, today)
        .apply()
    logPopup(
        "$label 最低金币当天兜底已完成: flowType=$flowType, dateKey=$today, source=$source, adSessionId=$adSessionId"
    )
}
/**
 * Plays a short sound and frees the player on completion or error; failures are logged, not
 * thrown.
 */
fun playRewardSound(context: Context, soundResId: Int) {
    runCatching {
        val appContext = context.applicationContext
        // MediaPlayer.create returns null when the resource cannot be prepared, and the safe call
        // below then skips playback.
        val player = MediaPlayer.create(appContext, soundResId)
        player?.apply {
            setVolume(1f, 1f)
            setOnCompletionListener { mp -> mp.release() }
            setOnErrorListener { mp, _, _ ->
                mp.release()
                // Returning true marks the error as handled, so the completion listener is not
                // called as well and the player is released only once.
                true
            }
            start()
        }
    }.exceptionOrNull()?.let { t ->
        logPopup("播放弹层音效失败: ${t.message}")
    }
}
/**
 * Draws the image so the top stretchStart fraction keeps its aspect ratio at the canvas width, and
 * the remaining strip stretches to fill whatever height is left.
 */
@Composable
fun StretchBottomImage(modifier: Modifier, stretchStart: Float = 0.99f) {
    val bitmap = ImageBitmap.imageResource(2131231079)
    Canvas(modifier = modifier) {
        // The upper part keeps its aspect ratio; the last strip of the image fills the remaining height.
        val dstWidth = size.width.roundToInt()
        val dstHeight = size.height.roundToInt()
        // With a 400×600 bitmap and 0.99 this is 594 source rows kept in proportion.
        val fixedSrcHeight = (bitmap.height * stretchStart).roundToInt()
        // Scaled to the canvas width: at 300 px wide, 594 × 300 / 400 = 445.5, rounded to 446; it
        // is capped at the canvas height, so on a shorter canvas the upper part is squeezed and
        // the bottom strip gets zero height.
        val fixedDstHeight = (fixedSrcHeight * size.width / bitmap.width).roundToInt().coerceAtMost(dstHeight)
        drawImage(
            image = bitmap,
            srcOffset = IntOffset.Zero,
            srcSize = IntSize(bitmap.width, fixedSrcHeight),
            dstOffset = IntOffset.Zero,
            dstSize = IntSize(dstWidth, fixedDstHeight)
        )
        // Maps the last source rows (6 in the example) onto the rest of the canvas (500 − 446 = 54
        // px on a 500 px tall canvas).
        drawImage(
            image = bitmap,
            srcOffset = IntOffset(0, fixedSrcHeight),
            srcSize = IntSize(bitmap.width, bitmap.height - fixedSrcHeight),
            dstOffset = IntOffset(0, fixedDstHeight),
            dstSize = IntSize(dstWidth, dstHeight - fixedDstHeight)
        )
    }
}
/**
 * Default and Claimable share one icon; Waiting and Claimed each have their own.
 */
fun statusIconRes(status: ChestClaimStatus): Int {
    return when (status) {
        ChestClaimStatus.Default -> 2131231077
        ChestClaimStatus.Waiting -> 2131231078
        ChestClaimStatus.Claimable -> 2131231077
        ChestClaimStatus.Claimed -> 2131231076
    }
}
/**
 * Fixed-size close icon that uses noRippleClickable, so tapping shows no pressed feedback.
 */
@Composable
fun RewardPopupCloseButton(modifier: Modifier, onClick: () -> Unit) {
    Image(
        painter = painterResource(id = 2131231116),
        contentDescription = "关闭弹窗",
        modifier = modifier
            .size(30.dp)
            .noRippleClickable(onClick),
        contentScale = ContentScale.Fit
    )
}
@Composable
fun RedBagRewardAmountText(modifier: Modifier, width: Dp, amount: Long) {
    // The scale is clamped at 1, so the text only shrinks for enlarged system fonts and is never
    // enlarged for smaller ones.
    val fontScale = LocalDensity.current.fontScale.coerceAtLeast(1f)
    // Sizes are divided by the font scale so system font enlargement does not overflow the popup.
    val labelSize = 18.sp / fontScale
    // At font scale 1.3 this is about 33.8 sp, which renders at the same pixel size as 44 sp at
    // scale 1.
    val amountSize = 44.sp / fontScale
    val textColor = Color(0xFFFF3741)
    val hintText = buildAnnotatedString {
        withStyle(SpanStyle(color = textColor, fontSize = labelSize, fontWeight = FontWeight.Bold)) {
            append("最低")
        }
        withStyle(SpanStyle(color = textColor, fontSize = amountSize, fontWeight = FontWeight.Bold)) {
            append(amount.toString())
        }
        withStyle(SpanStyle(color = textColor, fontSize = labelSize, fontWeight = FontWeight.Bold)) {
            append("金币")
        }
    }
    // One line without wrapping, clipped at the given width rather than ellipsised, so a long
    // amount is cut at the edges.
    Text(
        text = hintText,
        modifier = modifier.width(width),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1
    )
}
/**
 * Stacks two copies of the same title to get an outlined, gradient-filled headline.
 */
@Composable
fun ChestPopupTitle(modifier: Modifier, fontSize: TextUnit, strokeWidth: Float) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        // Drawn first, so its stroke outline and warm shadow sit behind the fill; both copies fill
        // the width and centre, so their glyphs line up exactly.
        Text(
            text = "恭喜您获得宝箱",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(
                color = Color(0xFFA44B0D),
                fontSize = fontSize,
                fontWeight = FontWeight.Black,
                letterSpacing = 0.sp,
                shadow = Shadow(
                    color = Color(0x99FFAE42),
                    offset = Offset(0f, 6f),
                    blurRadius = 16f
                ),
                drawStyle = Stroke(width = strokeWidth)
            )
        )
        // Drawn second, on top of the outline, with a vertical gradient fill from pale to deeper
        // yellow and a softer, smaller shadow.
        Text(
            text = "恭喜您获得宝箱",
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = TextStyle(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color(0xFFFFFEE2),
                        Color(0xFFFFE58F),
                        Color(0xFFFFC04E)
                    )
                ),
                fontSize = fontSize,
                fontWeight = FontWeight.Black,
                letterSpacing = 0.sp,
                shadow = Shadow(
                    color = Color(0x66FFF2A2),
                    offset = Offset(0f, 2f),
                    blurRadius = 8f
                )
            )
        )
    }
}
