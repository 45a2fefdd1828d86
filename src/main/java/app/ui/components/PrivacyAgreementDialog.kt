/*
 * Renders a blocking consent dialog over the whole screen and reports the user's choice only
 * through callbacks. Every size is multiplied by a factor taken from the screen width, so the card
 * scales with the device. The overlay and the card both absorb taps, which leaves the two links
 * and the two buttons as the only parts that react. The dialog never hides itself: it stays on
 * screen until the caller passes visible as false.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalConfiguration
import app.theme.appStyle
import app.ui.text.AppText

/**
 * Full-screen dialog asking the user to accept the user agreement and privacy
 * policy. Shows nothing while [visible] is false.
 */
@Composable
fun NetworkPermissionDialog(
    visible: Boolean,
    onAgree: () -> Unit,
    onDisagree: () -> Unit,
    onPrivacyClick: (() -> Unit)?,
    onUserAgreementClick: (() -> Unit)?,
) {
    // Returning before any remember call means nothing is kept while hidden, so the interaction
    // sources are created afresh each time the dialog reappears.
    if (!visible) return
    // The scale is relative to a 360 dp wide screen, so s is 1.0 there; on a 411 dp screen s is
    // about 1.14, and a 46-unit button becomes about 52.6 dp tall.
    val s = LocalConfiguration.current.screenWidthDp / 360f
    val t = appStyle
    // Swallows taps on the overlay so they don't reach the content below.
    val back = remember { MutableInteractionSource() }
    // The overlay fills the screen and centres the card, so the card's width is set by the screen
    // minus its outer margin.
    Box(
        Modifier
            .fillMaxSize()
            .background(t.bgOverlay)
            .clickable(interactionSource = back, indication = null, onClick = {}),
        contentAlignment = Alignment.Center,
    ) {
        // The card's no-op click consumes taps inside it that land outside any link or button, so
        // they are handled by the card rather than the overlay.
        val card = remember { MutableInteractionSource() }
        // Modifier order matters here: the first padding is an outer margin applied before
        // clipping and the background. The last padding insets the content inside the white area,
        // and that inset area still belongs to the card's tap region.
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = (32f * s).dp)
                .clip(RoundedCornerShape((14f * s).dp))
                .background(Color.White)
                .clickable(interactionSource = card, indication = null, onClick = {})
                .padding(horizontal = (24f * s).dp, vertical = (28f * s).dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                "用户协议和隐私政策",
                style = TextStyle(fontSize = t.fontSize.extraLarge, fontWeight = FontWeight.Bold),
                color = t.textDark,
            )
            Spacer(Modifier.height((18f * s).dp))

            // This one value serves both as the body line height in sp and as the gap above the
            // buttons in dp; at s = 1 both are 22.
            val body = (22f * s)
            Column(
                Modifier
                    .fillMaxWidth()
                    .height((s * 200f).dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                val annotated = buildAnnotatedString {
                    append("感谢您使用本应用！在使用前，请您仔细阅读并了解以下内容：\n\n")
                    append("1. 本应用需要使用网络权限来为您提供核心服务，包括数据同步、内容加载和账户管理等功能。\n\n")
                    append("2. 我们重视您的隐私安全，您的个人信息将受到严格保护。详情请查看")
                    pushStringAnnotation(tag = "privacy", annotation = "privacy")
                    withStyle(SpanStyle(color = t.dialogPrimaryBlue, fontWeight = FontWeight.Medium)) { append("《隐私协议》") }
                    pop()
                    append("。\n\n")
                    append("3. 继续使用本应用即表示您同意我们的")
                    pushStringAnnotation(tag = "terms", annotation = "terms")
                    withStyle(SpanStyle(color = t.dialogPrimaryBlue, fontWeight = FontWeight.Medium)) { append("《用户协议》") }
                    pop()
                    append("，我们将在合法合规的前提下为您提供服务。\n\n")
                    // The button label quoted in this sentence must match the label of the second
                    // button below.
                    append("4. 如您不同意上述协议，可点击「不同意」退出应用。")
                }
                // Only the plain text is shown; the span styles are not rendered.
                AppText(
                    annotated.text,
                    style = TextStyle(
                        fontSize = t.fontSize.medium,
                        fontWeight = FontWeight.Normal,
                        textAlign = TextAlign.Start,
                        lineHeight = body.sp,
                    ),
                    color = t.textContent,
                )
            }
            Spacer(Modifier.height((8f * s).dp))

            // Links to the privacy policy and the user agreement.
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The link callbacks are nullable; when one is null the link still takes taps but
                // does nothing.
                val privacySource = remember { MutableInteractionSource() }
                AppText(
                    "《隐私协议》",
                    modifier = Modifier.clickable(
                        interactionSource = privacySource,
                        indication = null,
                        onClick = { onPrivacyClick?.invoke() },
                    ),
                    style = TextStyle(fontSize = t.fontSize.medium, fontWeight = FontWeight.Medium),
                    color = t.dialogPrimaryBlue,
                )
                Spacer(Modifier.width((12f * s).dp))
                val termsSource = remember { MutableInteractionSource() }
                AppText(
                    "《用户协议》",
                    modifier = Modifier.clickable(
                        interactionSource = termsSource,
                        indication = null,
                        onClick = { onUserAgreementClick?.invoke() },
                    ),
                    style = TextStyle(fontSize = t.fontSize.medium, fontWeight = FontWeight.Medium),
                    color = t.dialogPrimaryBlue,
                )
            }
            // The reused body value makes this gap match one line of body text.
            Spacer(Modifier.height(body.dp))

            val agreeSource = remember { MutableInteractionSource() }
            // The agree button fills the card width, is 46 scaled units tall and has no ripple,
            // since indication is null. It only calls onAgree and leaves dismissal to the caller.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height((46f * s).dp)
                    .clip(RoundedCornerShape((8f * s).dp))
                    .background(t.dialogPrimaryBlue)
                    .clickable(interactionSource = agreeSource, indication = null, onClick = { onAgree() }),
                contentAlignment = Alignment.Center,
            ) {
                AppText(
                    "同意并继续",
                    style = TextStyle(fontSize = t.fontSize.large, fontWeight = FontWeight.Medium),
                    color = t.textWhite,
                )
            }
            Spacer(Modifier.height((12f * s).dp))

            val disagreeSource = remember { MutableInteractionSource() }
            // The disagree button matches the agree button's size and shape and differs only in
            // background, text colour and weight. It only forwards the tap to onDisagree.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height((46f * s).dp)
                    .clip(RoundedCornerShape((8f * s).dp))
                    .background(t.dialogSecondaryBg)
                    .clickable(interactionSource = disagreeSource, indication = null, onClick = { onDisagree() }),
                contentAlignment = Alignment.Center,
            ) {
                AppText(
                    "不同意",
                    style = TextStyle(fontSize = t.fontSize.large, fontWeight = FontWeight.Normal),
                    color = t.textSecondary,
                )
            }
        }
    }
}
