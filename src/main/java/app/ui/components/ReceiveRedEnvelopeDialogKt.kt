/*
 * Shows a full-screen reward overlay with a coin amount, an optional bonus amount, and an image
 * button that calls onConfirm. Every dp size is multiplied by the font size scale factor from the
 * app config local, so the whole card grows with the user's text setting. A title image is layered
 * over a background card whose column holds the reward row, the confirm button and spacing. The
 * isSpecial flag only chooses which title drawable is shown, and a bonus of zero or less hides the
 * second card.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ThemeLocals
import app.theme.appStyle
import com.zq.zqbao.R
import java.util.Locale

@Composable
fun ReceiveRedEnvelopeOverlay(
    amount: Double,
    bonus: Double,
    isSpecial: Boolean,
    onConfirm: () -> Unit
) {
    // At a factor of 1.5, cardHeight becomes 45.dp and cardWidth becomes 195.dp, and every other
    // size here scales the same way.
    val appConfig = ThemeLocals.localAppConfig.current
    val fontScale = appConfig.fontSizeScale.factor
    val cardHeight = 30.dp * fontScale
    val cardWidth = 130.dp * fontScale
    // Despite the name, this is also the column's horizontal padding and the header's top and side
    // padding.
    val verticalSpacing = 20.dp * fontScale
    // This serves as the column's bottom padding and as the confirm button's height.
    val bottomPadding = 80.dp * fontScale
    // This is a fraction of the available width passed to fillMaxWidth for the header, not a dp
    // value.
    val envelopeWidth = 0.6f
    val buttonSize = 160.dp * fontScale
    val titleImageRes = if (isSpecial) R.drawable.fanli_title_shence else R.drawable.fanli_title_putong
    val realBackground = appStyle.bgOverlay
    // Remembered so the same source survives recomposition; it backs the scrim's click handler.
    val interactionSource = remember { MutableInteractionSource() }
    // The empty clickable on the full-screen scrim consumes taps so they never reach content
    // underneath, and a null indication shows no ripple. Within this overlay, only the confirm
    // button calls back out.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(realBackground)
            .clickable(interactionSource = interactionSource, indication = null) { },
        contentAlignment = Alignment.Center
    ) {
        // The content box is pushed down by cardHeight, so the header, aligned TopCenter and drawn
        // after it, overlaps the card's top edge.
        Box(contentAlignment = Alignment.Center) {
            // main content
            Box(modifier = Modifier.padding(top = cardHeight), contentAlignment = Alignment.TopStart) {
                // bg image
                Image(
                    painter = painterResource(R.drawable.fanli_bg_ui_single),
                    contentDescription = null,
                    modifier = Modifier.matchParentSize(),
                    contentScale = ContentScale.FillBounds,
                )
                // The background image uses matchParentSize, so this column's measured size sets
                // the card size and the artwork stretches to fit.
                Column(
                    modifier = Modifier.padding(start = verticalSpacing, end = verticalSpacing, bottom = bottomPadding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Reserves space at the top of the card artwork before the reward row.
                    Spacer(modifier = Modifier.height(75.dp * fontScale))
                    // IntrinsicSize.Max lets each card's fillMaxHeight match the taller card. If
                    // bonus is positive, the coin card takes half the row by weight, with 55 dp of
                    // outer padding. Otherwise it gets the fixed cardWidth. Negative amounts are
                    // clamped to 0, then truncated by toLong: 12.9 becomes "+12" and -3.0 becomes
                    // "+0".
                    Row(
                        modifier = Modifier.height(intrinsicSize = IntrinsicSize.Max),
                        horizontalArrangement = Arrangement.spacedBy(12.dp * fontScale),
                        verticalAlignment = Alignment.Top
                    ) {
                        // coin card
                        RewardCard(
                            modifier = if (bonus > 0) Modifier
                                .weight(1f)
                                .fillMaxHeight()
                                .padding(
                                    start = 55.dp * fontScale,
                                    top = cardHeight, end = 5.dp * fontScale
                                )
                            else Modifier
                                .width(cardWidth)
                                .fillMaxHeight()
                                .padding(top = cardHeight),
                            iconRes = R.drawable.fanli_icon_coin,
                            amount = "+${ (if (amount < 0) 0.0 else amount).toLong() }",
                            scale = fontScale
                        )
                        // integral card
                        if (bonus > 0) {
                            // Uses the default locale with one decimal, so 3.0 shows "+3.0", or
                            // "+3,0" where a comma is the decimal separator.
                            RewardCard(
                                modifier = Modifier
                                    .weight(1f)
                                    .fillMaxHeight()
                                    .padding(
                                        start = 5.dp * fontScale, top = cardHeight,
                                        end = 55.dp * fontScale
                                    ),
                                iconRes = R.drawable.ic_diamond,
                                amount = "+${String.format(
                                    Locale.getDefault(),
                                    "%.1f",
                                    bonus
                                )}",
                                scale = fontScale
                            )
                        }
                    }
                    // Spacing between the reward row and the confirm button.
                    Spacer(modifier = Modifier.height(verticalSpacing))
                    // The confirm button is an image with its own remembered interaction source
                    // and no ripple. Each tap calls onConfirm.
                    Image(
                        painter = painterResource(R.drawable.fanli_btn_open_red_click),
                        contentDescription = "收下红包",
                        modifier = Modifier
                            .width(buttonSize)
                            .height(bottomPadding)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null
                            ) { onConfirm() },
                        contentScale = ContentScale.Fit
                    )
                    // Keeps a small gap above the column's bottom padding.
                    Spacer(modifier = Modifier.height(10.dp * fontScale))
                }
            }
            // header
            Image(
                painter = painterResource(titleImageRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth(envelopeWidth)
                    .padding(top = verticalSpacing)
                    .padding(horizontal = verticalSpacing)
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.Fit
            )
        }
    }
}
