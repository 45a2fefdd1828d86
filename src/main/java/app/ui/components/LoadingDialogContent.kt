/*
 * Fills the screen with a translucent black scrim and centres a loading card. The card's size,
 * upward offset and inner scale all come from a single factor based on the available constraints.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import kotlin.math.min

@Composable
fun LoadingDialogContent(
    text: String
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x8C000000)),
        contentAlignment = Alignment.Center
    ) {
        // Scale relative to a 375x812 layout, capped at 1.12
        val scale = min(maxWidth / 375.dp, maxHeight / 812.dp).coerceAtMost(1.12f)
        // On a 390x844 screen the scale is min(1.04, 1.039), about 1.039, giving a card of about
        // 358x331 dp raised by about 50 dp. At the 1.12 cap the card is 386x357 dp.
        val cardModifier = Modifier.width((345f * scale).dp)
            .height((319f * scale).dp)
            .offset(y = (-48f * scale).dp)
        // Passes the same scale along with the sized modifier.
        RewardVideoLoadingContent(
            text = text,
            scale = scale,
            modifier = cardModifier
        )
    }
}
