/*
 * Draws the brightness card of the reader settings panel from the values in ReaderSettings. A
 * header row shows the title, the current percentage or the follow-system note, and a
 * follow-system switch. A slider row below is dimmed and disabled while following the system. Both
 * the switch and the slider report through the single onBrightnessChange callback, typed Any. The
 * class keeps no state of its own, so each recomposition reads theme, brightness and the
 * follow-system flag afresh from readerState.
 */
package com.app.feature.novel

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Brightness6
import androidx.compose.material.icons.outlined.WbSunny
import androidx.compose.material3.Icon
import androidx.compose.material3.SliderColors
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class BrightnessControlsContent(
    private val backgroundColor: Color,
    private val readerState: ReaderSettings,
    private val checkedTrackColor: Color,
    private val onBrightnessChange: (Any) -> Unit,
    private val sliderColors: SliderColors
) {
    /**
     * Declared on AnimatedVisibilityScope, so the caller has to compose it inside an
     * AnimatedVisibility content block.
     */
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // These three reads happen once per call, so every child below sees one consistent
        // snapshot of the settings.
        val theme = readerState.theme
        val brightness = readerState.brightness
        val isFollowSystem = readerState.brightnessFollowSystem
        // The clip comes before background so the fill follows the 18dp rounded corners, and
        // padding comes after so the content is inset inside the filled area.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(18.0f.dp))
                .background(backgroundColor)
                .padding(horizontal = 14.0f.dp, vertical = 12.0f.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // 标题与当前亮度
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = "亮度",
                    color = theme.textColor,
                    fontSize = 15.0f.sp,
                    fontWeight = FontWeight.SemiBold
                )
                Spacer(modifier = Modifier.height(2.0f.dp))
                // The percentage is clamped and then truncated: 0.736 gives 73%, 1.2 gives 100%
                // and -0.1 gives 0%.
                Text(
                    text = if (isFollowSystem) "跟随系统亮度" else "当前亮度 ${(brightness.coerceIn(0.0f, 1.0f) * 100).toInt()}%",
                    color = theme.secondaryTextColor,
                    fontSize = 12.0f.sp
                )
            }
            // 状态标签 + 开关
            Text(
                text = "跟随系统",
                color = theme.secondaryTextColor,
                fontSize = 12.0f.sp
            )
            Spacer(modifier = Modifier.width(8.0f.dp))
            // The switch's Boolean goes to the same callback as the slider's value, so the
            // receiver tells the two apart only by the type of the argument.
            Switch(
                checked = isFollowSystem,
                onCheckedChange = { onBrightnessChange(it) },
                modifier = Modifier.height(28.0f.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = Color.White,
                    checkedTrackColor = checkedTrackColor,
                    uncheckedThumbColor = theme.secondaryTextColor.copy(alpha = 0.85f),
                    uncheckedTrackColor = theme.secondaryTextColor.copy(alpha = 0.200f)
                )
            )
        }
        Spacer(modifier = Modifier.height(6.0f.dp))
        // 滑块（跟随系统时禁用高亮）
        val sliderAlpha = if (!isFollowSystem) 1.0f else 0.420f
        val statusText = if (isFollowSystem) "系统" else "${(brightness.coerceIn(0.0f, 1.0f) * 100).toInt()}%"
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                imageVector = Icons.Outlined.Brightness6,
                contentDescription = null,
                modifier = Modifier.size(18.0f.dp),
                tint = theme.secondaryTextColor.copy(alpha = sliderAlpha)
            )
            // The slider is disabled while following the system, and its bubble then shows the
            // system label in place of a percentage.
            readerBubbleSlider(
                value = brightness,
                onValueChange = { onBrightnessChange(it) },
                valueText = statusText,
                leftText = "暗",
                rightText = "亮",
                enabled = !isFollowSystem,
                checkedTrackColor = checkedTrackColor,
                primaryText = theme.textColor,
                secondaryText = theme.secondaryTextColor,
                sliderColors = sliderColors,
                modifier = Modifier
                    .weight(1.0f)
                    .padding(horizontal = 8.0f.dp)
            )
            Icon(
                imageVector = Icons.Outlined.WbSunny,
                contentDescription = null,
                modifier = Modifier.size(18.0f.dp),
                tint = theme.secondaryTextColor.copy(alpha = sliderAlpha)
            )
        }
        Spacer(modifier = Modifier.height(2.0f.dp))
        }
        // This spacer comes after the card's Column, outside its clipped background, and adds 12dp
        // below the card.
        Spacer(modifier = Modifier.height(12.0f.dp))
    }
}
