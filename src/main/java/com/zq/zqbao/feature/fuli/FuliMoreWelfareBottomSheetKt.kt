/*
 * Shows a full-screen dialog that holds a "more welfare" bottom sheet, along with the composables
 * for one welfare row, its install button and a decorated title tag. FuliMoreWelfareBottomSheet
 * remembers two interaction sources and a visibility flag, then opens a Dialog that hosts
 * MoreWelfareSheetContent. That content sets the flag to true after its first composition, which
 * makes the sheet slide up over a dimmed, tap-to-dismiss backdrop. Each row shows an icon or a
 * fallback, a name, an average ad earning and an InstallButton that turns into a clamped
 * percentage while downloading.
 */
@file:JvmName("FuliMoreWelfareBottomSheetKt")

package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CardGiftcard
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

import com.zq.zqbao.data.remote.model.FuliMoreConfigItem

import app.theme.AppFonts
import app.ui.components.NetworkImage

/**
 * Entry point for the sheet. The same onDismiss handles both the dialog's own dismiss requests and
 * taps on the backdrop, while onInstall is passed unchanged down to the sheet content.
 */
@Composable
fun FuliMoreWelfareBottomSheet(
    state: FuliMoreWelfareSheetState,
    onDismiss: () -> Unit,
    onInstall: (FuliMoreConfigItem) -> Unit,
) {
    // Both sources are remembered so the same instances survive recomposition. The dismiss source
    // is paired with indication = null on the backdrop, so tapping the backdrop shows no ripple.
    val dismissInteractionSource = remember { MutableInteractionSource() }
    val sheetInteractionSource = remember { MutableInteractionSource() }
    // Starts false and becomes true only after first composition. AnimatedVisibility therefore
    // sees a false-to-true change and plays its enter slide; starting at true would show the sheet
    // at once with no animation.
    val visible = remember { mutableStateOf(false) }

    // Turning off the platform default width lets the content span the full window width. Turning
    // off decorFitsSystemWindows lets the dimmed backdrop draw behind the system bars.
    val popupProperties = DialogProperties(
        usePlatformDefaultWidth = false,
        decorFitsSystemWindows = false,
    )

    Dialog(
        onDismissRequest = onDismiss,
        properties = popupProperties,
    ) {
        MoreWelfareSheetContent(
            dismissInteractionSource = dismissInteractionSource,
            onDismiss = onDismiss,
            visible = visible,
            sheetInteractionSource = sheetInteractionSource,
            state = state,
            onInstall = onInstall,
        )
    }
}

/**
 * The sheet on its dimmed backdrop: a tap on the backdrop dismisses, the sheet slides up from the
 * bottom once shown.
 */
@Composable
fun MoreWelfareSheetContent(
    dismissInteractionSource: MutableInteractionSource,
    onDismiss: () -> Unit,
    visible: MutableState<Boolean>,
    sheetInteractionSource: MutableInteractionSource,
    state: FuliMoreWelfareSheetState,
    onInstall: (FuliMoreConfigItem) -> Unit,
) {
    // Keyed on Unit, so it runs once each time this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { visible.value = true }
    // Alpha 0x7A is 122/255, about 48% black. A tap anywhere on this full-size box calls
    // onDismiss.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x7A000000))
            .clickable(interactionSource = dismissInteractionSource, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.BottomCenter,
    ) {
        // The lambda `{ it }` uses the sheet's full height as the offset, so it enters from just
        // below the bottom edge and exits downward by its own height. The animated body is the
        // content property of a FuliMoreWelfareSheetContent built from the sheet interaction
        // source, state and onInstall.
        AnimatedVisibility(
            visible = visible.value,
            enter = slideInVertically { it },
            exit = slideOutVertically { it },
            content = FuliMoreWelfareSheetContent(sheetInteractionSource, state, onInstall).content,
        )
    }
}

/**
 * A 64×30 dp pill, where a 15 dp radius is half the height. It has a gradient fill and becomes
 * unclickable while a download is running.
 */
@Composable
fun InstallButton(
    downloading: Boolean,
    progress: Int,
    onClick: () -> Unit,
) {
    // The clip comes before the background and clickable, so both the gradient and the press
    // feedback stay inside the pill.
    val clipped = Modifier.width(64.dp).height(30.dp).clip(RoundedCornerShape(15.dp))
    // enabled = !downloading means taps during a download do not call onClick again.
    val clickableModifier = clipped
        .background(
            Brush.horizontalGradient(
                listOf(
                    Color(0xFFFFB038),
                    Color(0xFFFF6D2D),
                )
            )
        )
        .clickable(enabled = !downloading, onClick = { onClick() })
    // Progress is clamped before display: 130 shows "100%" and -5 shows "0%". When not
    // downloading, the fixed label is shown instead.
    val text = if (downloading) "${progress.coerceIn(0, 100)}%" else "安装"
    Box(modifier = clickableModifier, contentAlignment = Alignment.Center) {
        Text(
            text = text,
            style = TextStyle(
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
            ),
            color = Color.White,
            maxLines = 1,
            overflow = TextOverflow.Clip,
        )
    }
}

/**
 * A 66 dp tall card: icon box, then text column, then install button. The row itself has no click
 * handler; only the InstallButton receives onClick.
 */
@Composable
fun MoreWelfareRow(
    item: FuliMoreConfigItem,
    downloading: Boolean,
    progress: Int,
    onClick: () -> Unit,
) {
    val rowClickableModifier = Modifier
        .fillMaxWidth()
        .height(66.dp)
        .clip(RoundedCornerShape(12.dp))
        .background(Color(0xFFFFF6EB))
        .padding(horizontal = 12.dp)
    Row(
        modifier = rowClickableModifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(46.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color(0xFFFFE3C7)),
            contentAlignment = Alignment.Center,
        ) {
            // A blank URL, whether empty or whitespace only, falls back to a tinted gift vector.
            // Otherwise the image fills the 46 dp box, which still clips the result to its own 10
            // dp corners.
            if (item.icon.isBlank()) {
                Icon(
                    imageVector = Icons.Filled.CardGiftcard,
                    contentDescription = null,
                    modifier = Modifier.size(26.dp),
                    tint = Color(0xFFFF7A28),
                )
            } else {
                NetworkImage(
                    url = item.icon,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Crop,
                    corner = 18.dp,
                    fallbackBackground = Color(0xFFFFE3C7),
                    loadingBackground = Color(0xFFFFE3C7),
                )
            }
        }

        Spacer(modifier = Modifier.width(10.dp))

        // weight(1f) gives this column whatever width remains after the icon, the two spacers and
        // the fixed 64 dp button. Long text therefore ellipsizes instead of pushing the button out
        // of the row.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = item.name.ifBlank { "福利应用" },
                style = TextStyle(
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = Color(0xFF333333),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Spacer(modifier = Modifier.height(5.dp))
            Text(
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFF888888))) {
                        append("平均广告收益：")
                    }
                    withStyle(SpanStyle(color = Color(0xFFFF4B2E), fontWeight = FontWeight.Bold)) {
                        append(item.avgAdvPrice.ifBlank { "0.00" })
                    }
                    withStyle(SpanStyle(color = Color(0xFF888888))) {
                        append("元")
                    }
                },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = TextStyle(
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = Color(0xFF888888),
            )
        }

        Spacer(modifier = Modifier.width(10.dp))

        InstallButton(
            downloading = downloading,
            onClick = onClick,
            progress = progress,
        )
    }
}

/**
 * A 156×42 dp banner with 4 dp top corners and 22 dp bottom corners, filled with a red-to-orange
 * gradient. The caller's modifier comes first, so placement set by the caller is applied before
 * the fixed size.
 */
@Composable
fun MoreWelfareTitleTag(
    modifier: Modifier,
) {
    val tagShape = RoundedCornerShape(
        topStart = 4.dp,
        topEnd = 4.dp,
        bottomEnd = 22.dp,
        bottomStart = 22.dp,
    )
    Box(
        modifier = modifier
            .width(156.dp)
            .height(42.dp)
            .clip(tagShape)
            .background(
                Brush.horizontalGradient(
                    listOf(
                        Color(0xFFE94B43),
                        Color(0xFFFF9B3D),
                    )
                )
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The title is flanked by one diamond on each side, each separated from the text by an 8
        // dp gap.
        Row(verticalAlignment = Alignment.CenterVertically) {
            TitleDiamond()
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = "更多福利",
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                ),
                color = Color.White,
            )
            Spacer(modifier = Modifier.width(8.dp))
            TitleDiamond()
        }
    }
}

/**
 * An 8 dp square rotated 45° into a diamond. The rotation only affects drawing, so layout still
 * reserves an 8 dp square while the visible diagonal is about 11.3 dp.
 */
@Composable
fun TitleDiamond() {
    Box(
        modifier = Modifier
            .size(8.dp)
            .rotate(45f)
            .background(Color(0xFFFFE2A6)),
    )
}
