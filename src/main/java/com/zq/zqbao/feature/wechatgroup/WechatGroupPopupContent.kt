/*
 * Draws a square popup with a QR code and a save button, sized from the constraints of the
 * enclosing BoxWithConstraints. Every element is placed by absolute offsets on the design canvas,
 * and all offsets and sizes are multiplied by one shared scale factor, so the layout keeps its
 * proportions on any screen. The loading, submitting, rewarded and received flags decide whether
 * the QR slot shows a spinner and whether the save button shows a spinner or a label. They also
 * decide whether the button is dimmed and disabled. Taps on the save and close buttons go to the
 * caller's callbacks; other taps inside the popup are consumed and do nothing.
 */
package com.zq.zqbao.feature.wechatgroup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.math.min

import com.zq.zqbao.R
import coil3.compose.AsyncImage

@Composable
internal fun BoxWithConstraintsScope.WechatGroupPopupContent(
    loading: Boolean,
    submitting: Boolean,
    rewarded: Boolean,
    received: Boolean,
    onSaveClick: () -> Unit,
    onCloseClick: () -> Unit,
    qrCodeUrl: String
) {
    val width = maxWidth
    val height = maxHeight
    // The popup is laid out on a 499 x 499 design canvas and scaled to fit the available space.
    val designWidth = 499f
    val designHeight = 499f
    // Taking the smaller ratio keeps the whole canvas inside both bounds. For example, 360 x 800
    // dp gives min(0.7214, 1.6032), which is about 0.72, so the popup is about 360 dp square and
    // centred vertically.
    val scale = min(
        width.value / designWidth,
        height.value / designHeight
    )
    // These helpers turn design units into dp and sp with the same scale, so text grows and
    // shrinks with the popup. For example, 96f at scale 0.72 becomes about 69 dp.
    fun Float.scaledDp() = (this * scale).dp
    fun Float.scaledSp() = (this * scale).sp
    val dialogInteraction = remember { MutableInteractionSource() }

    // The clickable with no indication and an empty handler consumes taps inside the popup bounds,
    // so a clickable ancestor does not receive them.
    Box(
        modifier = Modifier
            .width(designWidth.scaledDp())
            .height(designHeight.scaledDp())
            .align(Alignment.Center)
            .clickable(
                interactionSource = dialogInteraction,
                indication = null
            ) {},
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(id = R.drawable.bg_wechat_group_popup),
            contentDescription = null,
            modifier = Modifier
                .offset(x = 83f.scaledDp(), y = 18f.scaledDp())
                .width(303f.scaledDp())
                .height(378f.scaledDp()),
            contentScale = ContentScale.FillBounds
        )
        // Box stacks its children in declaration order. This white rounded panel therefore sits
        // over the background image and under the QR code and save button.
        Box(
            modifier = Modifier
                .offset(x = 116f.scaledDp(), y = 154f.scaledDp())
                .width(237f.scaledDp())
                .height(207f.scaledDp())
                .clip(RoundedCornerShape(16f.scaledDp()))
                .background(Color.White)
        )
        Box(
            modifier = Modifier
                .offset(x = 194f.scaledDp(), y = 186f.scaledDp())
                .size(96f.scaledDp()),
            contentAlignment = Alignment.Center
        ) {
            // A non-empty URL wins over the loading flag. With an empty URL and loading false, the
            // slot stays blank.
            if (qrCodeUrl.isNotEmpty()) {
                AsyncImage(
                    model = qrCodeUrl,
                    contentDescription = "微信加群二维码",
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.Fit
                )
            } else if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(30f.scaledDp()),
                    color = Color(0xFFFF5D63),
                    strokeWidth = 2f.scaledDp()
                )
            }
        }
        val saveInteraction = remember { MutableInteractionSource() }
        // The press state from this interaction source shrinks the button to 97% while it is held
        // down.
        val saveIsPressedEffect by saveInteraction.collectIsPressedAsState()
        val saveScale = if (saveIsPressedEffect) 0.97f else 1f
        val saveEnabled = !loading && !submitting && !rewarded && !received
        Box(
            modifier = Modifier
                .offset(x = 140f.scaledDp(), y = 310f.scaledDp())
                .width(191f.scaledDp())
                .height(41f.scaledDp())
                .graphicsLayer(
                    scaleX = saveScale,
                    scaleY = saveScale,
                    alpha = if (loading || submitting || rewarded || received) 0.72f else 1f
                )
                .clip(RoundedCornerShape(22f.scaledDp()))
                .background(Color(0xFFFF5B62))
                .clickable(
                    interactionSource = saveInteraction,
                    indication = null,
                    enabled = saveEnabled,
                    onClick = onSaveClick
                ),
            contentAlignment = Alignment.Center
        ) {
            // A spinner replaces the label while loading or submitting. Otherwise the label shows
            // the claimed text once rewarded or received, and the save text before that.
            if (!loading && !submitting) {
                Text(
                    text = if (rewarded || received) "已领取" else "保存",
                    color = Color.White,
                    fontSize = 20f.scaledSp(),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            } else {
                CircularProgressIndicator(
                    modifier = Modifier.size(20f.scaledDp()),
                    color = Color.White,
                    strokeWidth = 2f.scaledDp()
                )
            }
        }
        Text(
            text = "「保存至手机」 到 「微信扫一扫」",
            modifier = Modifier
                .offset(x = 111f.scaledDp(), y = 379f.scaledDp())
                .width(260f.scaledDp()),
            color = Color(0xFF333333),
            fontSize = 15f.scaledSp(),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
        // The background image ends at 396 design units (18 + 378), so this button sits below it
        // and ends at 465, inside the 499 canvas.
        CloseIconButton(
            modifier = Modifier
                .offset(x = 218f.scaledDp(), y = 431f.scaledDp())
                .size(34f.scaledDp()),
            onClick = onCloseClick
        )
    }
}
