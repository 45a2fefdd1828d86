/*
 * Shows the question-reward red-bag popup as a full-screen dialog. The public popup composable
 * returns early when hidden, starts an effect built from RedPacketSoundLambda and hosts the
 * content composable in a Dialog. The content composable keeps the give-up control hidden for two
 * seconds unless an ad is showing, then passes the coin amount, claim state and callbacks to
 * RedBagContentBox. The private helpers draw a one-line reward amount whose size ignores font
 * scaling above 1, and a 30 dp close icon without a ripple.
 */
@file:JvmName("QuestionRewardRedBagPopupKt")

package com.zq.zqbao.feature.question

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.zq.zqbao.R

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@Composable
internal fun QuestionRewardRedBagContent(
    isCurrentAdShow: Boolean,
    coinClaimed: Boolean,
    pendingRewardCoins: Long?,
    onDismiss: () -> Unit,
    onWatchAd: (() -> Unit)?,
    onOpen: () -> Unit,
) {
    // The delay is held in seconds and turned into milliseconds below; setting it to 0 shows the
    // control from the start and skips the timer.
    val hideCloseDelaySeconds = remember { 2 }
    val hideCloseDelay = hideCloseDelaySeconds * 1000L
    // The close button is shown at once when an ad is showing or there is no delay
    val closeButtonVisible = remember(isCurrentAdShow, hideCloseDelay) {
        // Keyed on isCurrentAdShow, so when an ad ends (true to false) a fresh hidden state is
        // made and the effect below waits the full 2000 ms again.
        mutableStateOf(isCurrentAdShow || hideCloseDelay == 0L)
    }
    // Restarts when its keys change and is cancelled if the content leaves composition first, so
    // the flag is set only while this content is shown.
    LaunchedEffect(isCurrentAdShow, hideCloseDelay) {
        if (!isCurrentAdShow && hideCloseDelay > 0L) {
            delay(hideCloseDelay)
            closeButtonVisible.value = true
        }
    }
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // Tapping the box (the button drawn in the popup) calls onOpen; the give-up button calls onDismiss.
        RedBagContentBox(
            coinAmount = pendingRewardCoins,
            claimed = coinClaimed,
            onWatchAd = onWatchAd ?: {},
            onGiveUp = onDismiss,
            giveUpVisible = closeButtonVisible,
            onBoxClick = onOpen
        )
    }
}

@Composable
fun QuestionRewardRedBagPopup(
    popupVisible: Boolean,
    isCurrentAdShow: Boolean,
    coinClaimed: Boolean,
    pendingRewardCoins: Long?,
    onDismiss: () -> Unit,
    onWatchAd: (() -> Unit)?,
    onOpen: () -> Unit,
) {
    // Returning before the effect and Dialog means hiding removes both; showing again re-enters
    // composition and restarts the effect.
    if (!popupVisible) return
    val context = LocalContext.current
    // popupVisible is always true here, so this key never changes while shown and the effect runs
    // once each time the popup appears.
    LaunchedEffect(popupVisible, block = RedPacketSoundLambda(popupVisible, context, null) as suspend CoroutineScope.() -> Unit)

    // Back press calls onDismiss but outside taps do not; the last two flags let the content fill
    // the whole window.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,
        ),
    ) {
        QuestionRewardRedBagContent(
            isCurrentAdShow = isCurrentAdShow,
            coinClaimed = coinClaimed,
            pendingRewardCoins = pendingRewardCoins,
            onDismiss = onDismiss,
            onWatchAd = onWatchAd,
            onOpen = onOpen,
        )
    }
}

@Composable
private fun QuestionRedBagRewardAmountText(
    modifier: Modifier,
    width: Dp,
    coinAmount: Long,
) {
    // Clamped to at least 1 so sizes are divided only when text is enlarged: at 1.5 the amount is
    // 44/1.5 ≈ 29.3 sp and renders as at scale 1, while 0.85 leaves 44 sp.
    val fontScale = LocalDensity.current.fontScale.coerceAtLeast(1f)
    val accentStyle = SpanStyle(
        color = Color(0xFFFF3741),
        fontSize = (18 / fontScale).sp,
        fontWeight = FontWeight.Bold
    )
    val amountStyle = SpanStyle(
        color = Color(0xFFFF3741),
        fontSize = (44 / fontScale).sp,
        fontWeight = FontWeight.Bold
    )
    val rewardText = buildAnnotatedString {
        withStyle(accentStyle) {
            append("最低")
        }
        withStyle(amountStyle) {
            append(coinAmount.toString())
        }
        withStyle(accentStyle) {
            append("金币")
        }
    }
    // No wrapping inside the fixed width: an amount too long to fit is clipped rather than wrapped
    // or shrunk.
    Text(
        text = rewardText,
        modifier = modifier.width(width),
        textAlign = TextAlign.Center,
        overflow = TextOverflow.Clip,
        softWrap = false,
        maxLines = 1,
    )
}

@Composable
private fun QuestionRewardPopupCloseButton(
    modifier: Modifier,
    onClick: () -> Unit,
) {
    Image(
        painter = painterResource(R.drawable.preload_activity_close_dialog),
        contentDescription = "关闭弹窗",
        modifier = modifier
            .size(30.dp)
            .noRippleClickable(onClick),
        contentScale = ContentScale.Fit,
    )
}

/**
 * composed gives each element its own remembered MutableInteractionSource; indication = null drops
 * the ripple while clicks still fire.
 */
private fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onClick = onClick,
    )
}
