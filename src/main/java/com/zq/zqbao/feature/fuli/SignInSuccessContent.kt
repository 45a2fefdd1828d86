/*
 * Draws a full-screen sign-in success dialog: a dimmed backdrop that dismisses on tap, a rounded
 * card with a stretched background image, a line giving tomorrow's coin amount, a reward grid, and
 * a close button over the card's top-right corner. Taps inside the card are absorbed by an inner
 * clickable, so only the backdrop and the close button reach onDismiss. The grid's claim callback
 * passes through a canClaim check, while item clicks go straight to onItemClick. All state belongs
 * to the caller except one remembered interaction source.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.draw.clip
import app.theme.AppFonts

/**
 * amount is shown verbatim as text and is never parsed, so callers must format it before passing
 * it in.
 */
@Composable
internal fun SignInSuccessContent(
    onDismiss: () -> Unit,
    amount: String,
    canClaim: Boolean,
    onClaim: () -> Unit,
    days: List<SignRewardUi>,
    onItemClick: () -> Unit,
) {
    // 0x70000000 is black at alpha 0x70, which is 112 of 255 or about 44% opacity. Any tap on it
    // outside the card calls onDismiss.
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .background(Color(0x70000000))
                .clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center,
    ) {
        // Swallows taps so they don't reach the dismissing backdrop
        val dialogInteractionSource = remember { MutableInteractionSource() }
        // Horizontal padding of 24.dp insets the card from the screen edges. This Box is not
        // clipped, so the close icon can overhang the card.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .clickable(
                        interactionSource = dialogInteractionSource,
                        indication = null,
                        onClick = {},
                    ),
            contentAlignment = Alignment.TopStart,
        ) {
            // The 24.dp rounded clip applies to the background image and the content, but not to
            // the close icon, which lives in the parent Box.
            Box(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(24.dp)),
                contentAlignment = Alignment.TopStart,
            ) {
                // matchParentSize makes the image take whatever size the Column settles on instead
                // of setting that size. FillBounds then stretches it to fit without keeping its
                // aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.bg_sign_in_success),
                    contentDescription = "签到弹窗背景",
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                )
                // The 102.dp top padding keeps the text below the upper part of the background
                // image. The padding plus the content height sets the card's height.
                Column(
                    modifier =
                        Modifier
                            .clickable(enabled = false, onClick = {})
                            .padding(
                                start = 24.dp,
                                top = 102.dp,
                                end = 24.dp,
                                bottom = 32.dp,
                            ),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Three spans join into one line: a grey lead-in, the amount in red, and a
                    // grey unit. All three share the 17.sp size and the app font.
                    Text(
                        text =
                            buildAnnotatedString {
                                withStyle(SpanStyle(color = Color(0xFF6F7378))) {
                                    append("明日签到再得")
                                }
                                withStyle(SpanStyle(color = Color(0xFFF04D3A))) {
                                    append(amount)
                                }
                                withStyle(SpanStyle(color = Color(0xFF6F7378))) {
                                    append("金币")
                                }
                            },
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                    )
                    Spacer(Modifier.height(12.dp))
                    // The grid builder returns a function, which is invoked with this
                    // BoxWithConstraints scope so the grid can read the measured width. onClaim is
                    // wrapped so that a tap does nothing while canClaim is false.
                    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
                        // Today is signed, so only the video boost shows; it does nothing once used.
                        SignInRewardGridContent(
                            isCompleted = true,
                            onClaim = { if (canClaim) onClaim() },
                            items = days,
                            onSkip = onItemClick,
                        )(this)
                    }
                }
            }
            // The icon is declared after the card, so it draws on top of it. The offset of 12.dp
            // right and 6.dp up pushes the 34.dp icon past the card's top-right corner.
            Image(
                painter = painterResource(id = R.drawable.ic_sign_in_close),
                contentDescription = "关闭签到弹窗",
                modifier =
                    Modifier
                        .align(Alignment.TopEnd)
                        .size(34.dp)
                        .offset(x = 12.dp, y = (-6).dp)
                        .clickable(onClick = onDismiss),
            )
        }
    }
}
