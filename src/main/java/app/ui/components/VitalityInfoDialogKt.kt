/*
 * Shows a modal explanation card over a dimmed full-screen backdrop, which is closed by tapping
 * either the backdrop or the confirm button; both call onDismiss. Nothing is composed while
 * enabled is false, so the caller owns the visibility flag and must clear it in onDismiss for the
 * dialog to go away. Every size comes from the app config's font scale factor, and the colours and
 * text sizes come from appStyle.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ThemeLocals
import app.theme.appStyle
import app.ui.text.AppText

@Composable
fun VitalityInfoDialog(
    enabled: Boolean,
    onDismiss: () -> Unit,
) {
    // Returning before any composable call means that while disabled there is no overlay, no
    // remembered interaction source and nothing intercepting touches.
    if (!enabled) return

    // The scale multiplies every dp and sp value below; at 1.2, for example, the button becomes
    // 192 by 52.8 dp.
    val scale = ThemeLocals.localAppConfig.current.fontSizeScale.factor
    val style = appStyle
    val textSizes = style.fontSize

    // The backdrop's clickable has a null indication, so tapping the dimmed area dismisses without
    // a ripple; each clickable remembers its own interaction source across recompositions.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(style.bgOverlay)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = onDismiss,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // The padding before clip leaves a margin of 40 dp times scale from the screen edges,
        // while the padding after background becomes the card's inner spacing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = (40f * scale).dp)
                .clip(RoundedCornerShape((12f * scale).dp))
                .background(style.bgLight)
                // Swallow clicks so they don't reach the dismissing backdrop.
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = {},
                )
                .padding(horizontal = (24f * scale).dp, vertical = (28f * scale).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                text = "说明",
                style = TextStyle(
                    fontSize = textSizes.extraLarge,
                    fontWeight = FontWeight.Bold,
                ),
                color = style.textDark,
            )

            Spacer(modifier = Modifier.height((20f * scale).dp))

            // The line height scales with the same factor as the spacings, independently of the
            // large text size taken from the theme.
            AppText(
                text = "元气值用于解锁红包账户提现使用，可通过邀请好友获得。更多奖励还在开发中...",
                style = TextStyle(
                    fontSize = textSizes.large,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = (22f * scale).sp,
                ),
                color = style.textPrimary,
            )

            Spacer(modifier = Modifier.height((28f * scale).dp))

            // The confirm button dismisses just like the backdrop; its clickable comes after clip
            // and background, so the tappable area matches the rounded 160 by 44 dp box at scale
            // 1.
            Box(
                modifier = Modifier
                    .width((160f * scale).dp)
                    .height((scale * 44f).dp)
                    .clip(RoundedCornerShape((8f * scale).dp))
                    .background(style.dialogPrimaryBlue)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onDismiss,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                AppText(
                    text = "我知道了",
                    style = TextStyle(
                        fontSize = textSizes.large,
                        fontWeight = FontWeight.Medium,
                    ),
                    color = style.textWhite,
                )
            }
        }
    }
}
