/*
 * Builds the Compose pieces of a sleep income sheet: rows of records inside SleepDimOverlay, and a
 * pressable close button. SleepIncomeSheet animates once from hidden to shown and draws one
 * SleepIncomeRecordRow per record, in list order. Sizes pass through SleepDesignMetrics, and the
 * full-size box around the rows calls onDismiss when tapped.
 */
package com.zq.zqbao.feature.sleep

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.zq.zqbao.R

/**
 * DarkGrayColor is used for both the date text and the amount.
 */
val DarkGrayColor = Color(0xFF222222)
val GrayColor = Color(0xFF999999)

/**
 * One record per line: date and duration on the left, then a 20-unit icon, then the amount.
 */
@Composable
fun SleepIncomeRecordRow(
    record: SleepIncomeRecordUiState,
    design: SleepDesignMetrics,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives this text only the width left after the icon and amount are measured.
        Text(
            text = "${record.dateText} ${record.durationText}",
            modifier = Modifier.weight(1f),
            color = DarkGrayColor,
            style = TextStyle(fontSize = design.sp(14), fontWeight = FontWeight.Medium),
        )
        Image(
            painter = painterResource(2131231764),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(design.dp(20)),
        )
        // The amount is at least 52 units wide and right-aligned within it, so short amounts line
        // up across rows, and long ones clip on one line.
        Text(
            text = record.amount,
            modifier = Modifier
                .padding(start = design.dp(6))
                .widthIn(min = design.dp(52))
                .wrapContentWidth(Alignment.End),
            color = DarkGrayColor,
            textAlign = TextAlign.End,
            overflow = TextOverflow.Clip,
            maxLines = 1,
            style = TextStyle(fontSize = design.sp(16), fontWeight = FontWeight.Bold),
        )
    }
}

/**
 * This composable never hides itself. The caller must remove it in response to onDismiss.
 */
@Composable
fun SleepIncomeSheet(
    records: List<SleepIncomeRecordUiState>,
    design: SleepDesignMetrics,
    onDismiss: () -> Unit,
) {
    // visible starts false and becomes true in the first effect, so the animation runs from 0 to 1
    // on entry instead of starting at 1.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        visible = true
    }
    // Goes from 0 to 1 over 260 ms and drives both the slide and the fade.
    val enterProgress = animateFloatAsState(
        targetValue = if (visible) 1f else 0f,
        animationSpec = tween(durationMillis = 260, easing = FastOutSlowInEasing),
        label = "sleep-income-sheet-enter",
    )
    // The sheet slides up by 240 as the enter animation completes
    val sheetOffset = design.sheetStartOffset - enterProgress.value * 240f
    SleepDimOverlay {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(onClick = onDismiss),
        ) {
            // With a sheetStartOffset of 300, progress 0.5 puts the column at y 180 with alpha
            // 0.5, and progress 1 puts it at y 60, fully opaque.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = sheetOffset.dp)
                    .graphicsLayer { alpha = enterProgress.value },
            ) {
                records.forEach { record ->
                    SleepIncomeRecordRow(record, design)
                }
            }
        }
    }
}

/**
 * A 48-unit touch target, moved right by closeLeft units, with a centered 20-unit back icon.
 * contentDescription is used as the click label.
 */
@Composable
fun SleepOverlayCloseButton(
    design: SleepDesignMetrics,
    closeLeft: Int,
    contentDescription: String,
    onClick: () -> Unit,
) {
    // The same source feeds clickable and collectIsPressedAsState, so pressed tracks touches on
    // this box.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    Box(
        modifier = Modifier
            .offset(x = design.dp(closeLeft), y = design.dp(0))
            .size(design.dp(48))
            .graphicsLayer {
                // Scales to 90% while pressed, which stands in for the ripple that indication =
                // null turns off.
                val scale = if (pressed) 0.9f else 1f
                scaleX = scale
                scaleY = scale
            }
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClickLabel = contentDescription,
                role = Role.Button,
                onClick = onClick,
            ),
        contentAlignment = Alignment.Center,
    ) {
        Image(
            painter = painterResource(R.drawable.icon_back),
            contentDescription = null,
            contentScale = ContentScale.FillBounds,
            modifier = Modifier.size(design.dp(20)),
        )
    }
}
