/*
 * Draws a treasure-chest entry: the chest image fills the surrounding BoxWithConstraints, and a
 * rounded orange label button is pinned to its bottom centre. Every button size is derived from
 * the box's maxWidth, so the whole entry scales with whatever width the parent gives it.
 */
package com.app.feature.novel

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.fendano.ysmfxs.R

class ChestEntryButtonContent : @Composable (BoxWithConstraintsScope) -> Unit {

    @Composable
    override fun invoke(boxScope: BoxWithConstraintsScope) {
        // For maxWidth 50.dp these give a width of 56.dp (wider than the box), a height of 21.dp
        // and a downward offset of 9.5.dp, so the button hangs over the chest's bottom edge.
        val treasureChestWidth = boxScope.maxWidth * 1.12f
        val buttonHeight = boxScope.maxWidth * 0.42f
        val buttonBottomOffset = boxScope.maxWidth * 0.19f

        // The image is drawn first, so the button Box below paints on top of it. The 4.dp x-offset
        // shifts the fitted image slightly to the right.
        Image(
            painter = painterResource(id = R.drawable.ic_novel_treasure_chest),
            contentDescription = "开宝箱",
            modifier = Modifier.fillMaxSize().offset(x = 4.dp),
            contentScale = ContentScale.Fit
        )

        // align is only reachable inside the box scope, which is why the modifier is built within
        // with(boxScope).
        Box(
            modifier = with(boxScope) { Modifier.align(Alignment.BottomCenter) }
                .offset(y = buttonBottomOffset)
                .width(treasureChestWidth)
                .height(buttonHeight)
                .clip(RoundedCornerShape(99.dp))
                .background(Color(0xFFFE692F))
                .padding(horizontal = 8.dp),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "开宝箱",
                color = Color.White,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                maxLines = 1
            )
        }
    }
}
