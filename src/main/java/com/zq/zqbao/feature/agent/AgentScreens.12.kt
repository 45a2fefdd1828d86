package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.fontFamily
import app.ui.text.AppText

// Shared colours of the agent screens.
val accentColor = Color(0xFFFFCAA9)
val primaryColor = Color(0xFF020832)
val accentColor3 = Color(0xFF0C1659)
val accentColor4 = Color(0xFF009DE9)

/**
 * Tabs use index 0 and 1. Any other selectedTab leaves both tabs unselected.
 */
@Composable
fun EarningsTabBar(
    selectedTab: Int,
    onTabSelected: (Int) -> Unit
) {
    val tabModifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp)
    Row(
        modifier = tabModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        AgentTab(
            label = "\u65e5\u8d26\u5355",
            selected = selectedTab == 0,
            onClick = { onTabSelected(0) }
        )
        Spacer(modifier = Modifier.width(18.dp))
        AgentTab(
            label = "\u5206\u6210\u660e\u7ec6",
            selected = selectedTab == 1,
            onClick = { onTabSelected(1) }
        )
    }
}

@Composable
fun ErrorState(message: String, onRetry: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = message,
            style = TextStyle(
                fontFamily = fontFamily,
                fontSize = 15.sp
            ),
            color = primaryColor
        )
        Spacer(modifier = Modifier.height(12.dp))
        // The retry click is on the Surface itself, so the whole rounded pill is tappable, not
        // just the text.
        Surface(
            modifier = Modifier.clickable(onClick = onRetry),
            shape = RoundedCornerShape(20.dp),
            color = accentColor3
        ) {
            AppText(
                text = "\u91cd\u8bd5",
                style = TextStyle(fontSize = 14.sp),
                color = Color.White
            )
        }
    }
}

@Composable
fun ExplainDialog(
    title: String,
    subtitle: String,
    text: String,
    onDismiss: () -> Unit
) {
    var mainModifier = Modifier.fillMaxSize()
    // The 0x99 alpha is 153/255, about 60% opaque black, which dims everything behind the card.
    mainModifier = mainModifier.background(Color(0x99000000))
    // The click handler sits on the full-screen scrim, so a tap anywhere outside the card
    // dismisses. The card's own onClick also calls onDismiss, so any tap closes the dialog.
    mainModifier = mainModifier.clickable(onClick = onDismiss)
    Box(
        modifier = mainModifier,
        contentAlignment = Alignment.Center
    ) {
        OverlayInfoCard(
            title = title,
            subtitle = text,
            width = 184.dp,
            height = 216.dp,
            offsetY = (-30).dp,
            cornerRadius = 12.dp,
            contentPadding = 24.dp,
            maxHeight = 244.dp,
            onClick = onDismiss
        ) {
            ExplainTextContent(text = subtitle)
        }
    }
}

@Composable
fun HomeLevelBadge(text: String, modifier: Modifier) {
    // Clipping comes before background so the orange fill gets rounded corners. Padding comes
    // after it, so the 6 dp of space lies inside the coloured area.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .background(Color(0xFFFB912E))
            .padding(horizontal = 6.dp),
        contentAlignment = Alignment.Center
    ) {
        // maxLines = 1 keeps the badge to a single line whatever the text length.
        AppText(
            text = text,
            style = createTextStyle(10, FontWeight.Medium, 14),
            color = Color.White,
            maxLines = 1
        )
    }
}
