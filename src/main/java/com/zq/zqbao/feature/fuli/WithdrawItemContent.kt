/*
 * Defines a composable lambda with an AnimatedContentScope receiver that lays out one
 * WithdrawBroadcastItem as a single row, centered both ways. The row holds a circular 20dp image,
 * a text line built around the masked name, the amount text in blue, and a small round badge with
 * one character. The lambda is a value rather than a function and has that receiver, so its shape
 * matches the content slot AnimatedContent expects. The scope itself is not used inside.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Grey shared by the name line. The amount and badge colours are written inline below.
 */
private val WithdrawPrimaryTextColor = Color(0xFF57585C)

// Content of one scrolling "just withdrew" notice row
internal val WithdrawItemContent: @Composable AnimatedContentScope.(WithdrawBroadcastItem) -> Unit = { item ->
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // ContentScale.Crop fills the clipped 20dp circle without stretching, whatever the
        // drawable's aspect ratio is.
        Image(
            painter = painterResource(2131689521),
            contentDescription = null,
            modifier = Modifier.size(20.dp).clip(CircleShape),
            contentScale = ContentScale.Crop
        )
        // Fixed gaps of 6dp, 5dp and 5dp sit between the children. Arrangement.Center keeps the
        // whole group centered when it is narrower than the row.
        Spacer(modifier = Modifier.width(6.dp))
        // userMaskedName is inserted exactly as given, and this lambda does no masking of its own.
        Text(
            text = "刚刚，${item.userMaskedName}提现",
            color = WithdrawPrimaryTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
        Spacer(modifier = Modifier.width(5.dp))
        // amountText is shown without any formatting. Its larger size and heavier weight set it
        // apart from the name line.
        Text(
            text = item.amountText,
            color = Color(0xFF1299E1),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(modifier = Modifier.width(5.dp))
        // Clipping comes before background, so the fill is drawn as a 16dp circle.
        // contentAlignment centers the glyph inside it.
        Box(
            modifier = Modifier
                .size(16.dp)
                .clip(CircleShape)
                .background(Color(0xFF1097DF)),
            contentAlignment = Alignment.Center
        ) {
            // includeFontPadding = false drops the extra font padding on Android, so the 10sp
            // glyph sits vertically centered in the 16dp circle.
            Text(
                text = "支",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = TextStyle(platformStyle = PlatformTextStyle(includeFontPadding = false))
            )
        }
    }
}
