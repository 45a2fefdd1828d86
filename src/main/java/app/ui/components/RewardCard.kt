/*
 * Lays out a card with a drawable background behind a centred column that holds an icon and a bold
 * amount. Paddings and icon size multiply by `scale`, so callers should pass the factor used for
 * the surrounding layout. Font sizes come from appStyle and do not scale.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zq.zqbao.R
import app.theme.appStyle
import app.ui.text.AppText

@Composable
fun RewardCard(
    modifier: Modifier,
    iconRes: Int,
    amount: String,
    scale: Float
) {
    // drawBehind comes before padding in the chain, so the background is drawn at the element's
    // full size, padding included.
    val backgroundPainter = painterResource(R.drawable.point_card_bg)
    Column(
        modifier = modifier
            .drawBehind { with(backgroundPainter) { draw(size) } }
            .padding(
                horizontal = (10 * scale).dp,
                vertical = (20 * scale).dp
            ),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is 41 dp at scale 1, or about 46 dp at 1.12. Fit keeps the image's aspect ratio
        // inside that square.
        Image(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size((41f * scale).dp),
            contentScale = ContentScale.Fit
        )

        // Only the vertical spacing around the amount follows scale; its title font size stays
        // fixed.
        AppText(
            text = amount,
            modifier = Modifier.padding(vertical = (10 * scale).dp),
            style = TextStyle(
                fontSize = appStyle.fontSize.title,
                fontWeight = FontWeight.Bold
            ),
            color = appStyle.textPrimary
        )

        // Uses the medium font size and content colour, also unscaled.
        AppText(
            text = "",
            style = TextStyle(
                fontSize = appStyle.fontSize.medium,
                fontWeight = FontWeight.Normal
            ),
            color = appStyle.textContent
        )
    }
}
