package com.zq.zqbao.feature.agent

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.outlined.Sms
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.ui.text.AppText

val accentColor2 = Color(0xFFF6EFEB)

val CardPadding = 0.dp

@Composable
fun AgentDecoratedPage(
    iconRes: Int? = null,
    title: String,
    onBack: () -> Unit,
    subtitle: String? = null,
    onAction: (() -> Unit)? = null,
    showBack: Boolean = false,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        PageBackground(modifier = Modifier.fillMaxSize())
        // With an icon, the image is scaled to the full width and pinned to the top. Without one,
        // two blurred ovals decorate the top corners.
        if (iconRes != null) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.TopCenter),
                contentScale = ContentScale.FillWidth,
            )
        } else {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(240.dp))
            // blur comes before background so the circle drawn after it is blurred too. Swapping
            // them would leave a hard-edged oval.
            Box(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .offset(x = (-47).dp, y = (-31).dp)
                    .size(width = 178.dp, height = 114.dp)
                    .blur(60.dp)
                    .background(Color(0xB3FFC7AD), shape = CircleShape)
            )
            // A positive x offset from TopEnd pushes this oval partly past the right edge,
            // mirroring the left one.
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .offset(x = 73.dp, y = (-31).dp)
                    .size(width = 178.dp, height = 114.dp)
                    .blur(60.dp)
                    .background(Color(0xFFFFD0BC), shape = CircleShape)
            )
        }

        // Insets go on the frame, not the background, so the background and decoration still draw
        // behind the navigation bar while the header and content stay clear of it.
        AgentDesignFrame(modifier = Modifier.navigationBarsPadding()) {
            Column(modifier = Modifier.fillMaxSize()) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The button always calls onBack; showBack only switches the icon and its
                    // description between back and menu.
                    IconButton(onClick = onBack, modifier = Modifier.size(40.dp)) {
                        Icon(
                            imageVector = if (showBack) Icons.Filled.ArrowBack else Icons.Filled.Menu,
                            contentDescription = if (showBack) "Back" else "Menu",
                            tint = Color(0xFF707070)
                        )
                    }
                    // weight(1f) gives the title column all the width left over, which keeps the
                    // action icon at the end of the row.
                    Column(modifier = Modifier.weight(1f)) {
                        AppText(
                            text = title,
                            style = createTextStyle(
                                size = 18,
                                weight = FontWeight.Bold,
                                lineHeight = 22
                            ),
                            color = Color(0xFF424242)
                        )
                        // A null, empty or blank subtitle is skipped, so the title stands alone.
                        if (!subtitle.isNullOrBlank()) {
                            AppText(
                                text = subtitle,
                                style = createTextStyle(size = 11, weight = FontWeight.Normal, lineHeight = 13),
                                color = Color(0xFFB2B2B2)
                            )
                        }
                    }
                    // Without a callback no action icon is drawn at all.
                    if (onAction != null) {
                        Icon(
                            imageVector = Icons.Outlined.Sms,
                            contentDescription = "Message",
                            tint = Color(0xFF707070),
                            modifier = Modifier.clickable { onAction() }
                        )
                    }
                }
                // weight(1f) gives the content the height left below the header.
                Box(modifier = Modifier.weight(1f)) { content() }
            }
        }
    }
}

@Composable
fun StatBlock(text: String, value: String, modifier: Modifier = Modifier, color: Color) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AppText(
            text = text,
            style = createTextStyle(
                size = 12, weight = FontWeight.Normal, lineHeight = 15
            ),
            color = color
        )
        Spacer(modifier = Modifier.height(4.dp))
        AppText(
            text = value,
            style = createTextStyle(
                size = 16, weight = FontWeight.Bold, lineHeight = 20
            ),
            color = color
        )
    }
}

// Full-size frame whose content is centered at the top and limited to a maximum width.
@Composable
fun AgentDesignFrame(
    modifier: Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    Box(
        modifier = modifier.fillMaxSize(),
        contentAlignment = alignment
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .widthIn(max = CardPadding)
                .align(Alignment.TopCenter),
            contentAlignment = Alignment.TopStart
        ) {
            content()
        }
    }
}

@Composable
fun StatusBadge(text: String, modifier: Modifier) {
    // Only these two exact labels get green or gray. Any other text, including an empty one, gets
    // red.
    val color = when (text) {
        "有效" -> Color(0xFF72C140)
        "无效" -> Color(0xFF999999)
        else -> Color(0xFFE13C39)
    }
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        color = color
    ) {
        AppText(
            text = text,
            style = createTextStyle(
                size = 9,
                weight = FontWeight.Medium,
                lineHeight = 11
            ),
            color = Color.White,
            modifier = Modifier.padding(horizontal = 4.dp, vertical = 1.dp)
        )
    }
}
