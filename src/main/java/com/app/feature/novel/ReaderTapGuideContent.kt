/*
 * Draws the reader's first-use tap guide inside a BoxWithConstraints. A left column and a right
 * column, each with an arrow and a caption, mark the page-turn areas. A centre stack of two
 * translucent circles under a pointing hand marks the menu area. A bordered button at the bottom
 * calls onDismiss. All widths derive from the caller's maxWidth, and only that button responds to
 * taps.
 */
package com.app.feature.novel

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun BoxWithConstraintsScope.ReaderTapGuideContent(
    onDismiss: () -> Unit,
) {
    // The two side columns come out equal, because the right one is maxWidth minus 72%. At a
    // maxWidth of 360.dp, each side is 100.8.dp wide.
    val leftWidth = maxWidth * 0.28f
    val rightWidth = maxWidth * 0.72f
    Canvas(modifier = Modifier.fillMaxSize()) {
    }
    // The column is centred vertically, but its 84.dp top padding counts toward its height. That
    // places the arrow and caption 42.dp below the box's centre line, and the right column is
    // shifted the same way.
    Column(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .width(leftWidth)
            .padding(top = 84.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("◀", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(18.dp))
        Text("上一页", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
    Column(
        modifier = Modifier
            .align(Alignment.CenterEnd)
            .width(maxWidth - rightWidth)
            .padding(top = 84.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("▶", color = Color.White, fontSize = 32.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(18.dp))
        Text("下一页", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
    }
    // This column is sized by its content plus 24.dp on either side, independent of the
    // side-column widths.
    Column(
        modifier = Modifier
            .align(Alignment.Center)
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Box children stack in declaration order, so the 72.dp circle at 0.26 alpha draws over
        // the 108.dp circle at 0.13 alpha, and the hand draws over both.
        Box(
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(108.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.13f)),
            )
            Box(
                modifier = Modifier
                    .size(72.dp)
                    .clip(CircleShape)
                    .background(Color.White.copy(alpha = 0.26f)),
            )
            Text("☝", color = Color.White, fontSize = 48.sp)
        }
        Spacer(Modifier.height(16.dp))
        Text("点击中间 呼出菜单", color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.Bold)
    }
    // The source is remembered so it survives recomposition, and passing a null indication below
    // removes any press ripple.
    val guideInteraction = remember {
        MutableInteractionSource()
    }
    // Modifier order matters here. Clip, border and clickable come before the inner padding, so
    // the rounded outline and the tap target both include the 48.dp by 10.dp padding. The
    // navigation-bar inset plus 40.dp lifts the button above the system bar.
    Text(
        text = "我知道了",
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .navigationBarsPadding()
            .padding(bottom = 40.dp)
            .clip(RoundedCornerShape(24.dp))
            .border(
                width = 1.5.dp,
                color = Color.White.copy(alpha = 0.88f),
                shape = RoundedCornerShape(24.dp),
            )
            .clickable(
                interactionSource = guideInteraction,
                indication = null,
                onClick = onDismiss,
            )
            .padding(horizontal = 48.dp, vertical = 10.dp),
        color = Color.White,
        fontSize = 18.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
