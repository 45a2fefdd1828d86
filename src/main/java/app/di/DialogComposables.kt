/*
 * Builds the app's blocking dialogs and a full-screen in-app web page, and provides plain helpers
 * that read a desktop widget launch intent and build the account-disabled text. Every dialog here
 * passes an empty onDismissRequest, so a back press or outside tap does nothing and the dialog
 * ends only through its buttons. The web overlay creates its progress and loading state once and
 * gives the same state objects to both the progress overlay and the web view factory. The message
 * helpers fall back to a default text when the server message or username is null or blank.
 */
package app.di

import android.content.Intent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.theme.getAppStyle
import app.ui.text.AppText
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.DialogProperties
import java.util.Locale

@Composable
fun AccountDisabledDialog(
    message: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // Because onDismissRequest is empty, the caller's onDismiss is reached only through
    // ContactSupportContent, which receives both callbacks and returns a composable lambda that is
    // invoked right away in the confirm slot.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { ContactSupportContent(onConfirm, onDismiss)() },
        text = { Text(message) },
        properties = DialogProperties(
            decorFitsSystemWindows = false
        )
    )
}

@Composable
fun InlineWebViewOverlay(
    title: String,
    url: String,
    onBack: () -> Unit
) {
    // Both states are remembered so they survive recomposition, and the overlay and the web view
    // see the same objects.
    val progress = remember { mutableFloatStateOf(0f) }
    val loading = remember { mutableStateOf(true) }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A single 44dp row holds both texts: the back link is aligned to the start and the title
        // to the center, so a long title can overlap the link.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(44.dp)
        ) {
            // The clickable has indication set to null, so tapping the back link shows no ripple.
            AppText(
                text = "← 返回",
                modifier = Modifier
                    .align(Alignment.CenterStart)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = onBack
                    ),
                style = TextStyle(
                    fontSize = getAppStyle().fontSize.medium,
                    fontWeight = FontWeight.Normal
                ),
                color = getAppStyle().textLink
            )
            AppText(
                text = title,
                modifier = Modifier.align(Alignment.Center),
                style = TextStyle(
                    fontSize = getAppStyle().fontSize.title,
                    fontWeight = FontWeight.Bold
                ),
                color = getAppStyle().textPrimary
            )
        }
        // The progress overlay stays in the layout only while loading.value is true, and it fades
        // in and out as that value changes.
        AnimatedVisibility(
            visible = loading.value,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            with(ProgressOverlayContent(progress)) { Content() }
        }
        // AndroidView calls the factory only when the view is first created, so a later change to
        // url does not reload the page.
        AndroidView(
            factory = { context -> WebViewFactory(url, progress, loading, 0)(context) },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
fun RewardedAdLoadFailPromptDialog(
    message: String,
    buttonText: String,
    onConfirm: () -> Unit
) {
    // There is no dismiss button and outside taps are ignored, so onConfirm is the only way to
    // close this dialog.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onClick = onConfirm) { Text(buttonText) } },
        text = { Text(message) },
        properties = DialogProperties(
            decorFitsSystemWindows = false
        )
    )
}

@Composable
fun TeenUsageLockDialog(
    inputText: String,
    enabled: Boolean,
    dailyLimitSeconds: Int,
    usedTodaySeconds: Int,
    onInputChange: (String) -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    errorMessage: String? = null
) {
    val context = LocalContext.current
    // When enabled is false, both buttons are disabled at once, and the user cannot leave the
    // dialog until the caller enables them again.
    AlertDialog(
        onDismissRequest = {},
        confirmButton = { TextButton(onClick = onConfirm, enabled = enabled) { Text("确定") } },
        dismissButton = { TextButton(onClick = onDismiss, enabled = enabled) { Text("退出") } },
        title = { Text("青少年模式") },
        text = { Column {
            // Integer division truncates the used time: 119 seconds becomes 1 minute. The limit,
            // however, is passed on still in seconds.
            TeenLockDialogContent(
                usedMinutes = usedTodaySeconds / 60,
                limitSeconds = dailyLimitSeconds,
                inputText = inputText,
                onInputChange = onInputChange,
                context = context
            )()
            // The verification's answer (wrong password, success) under the field.
            errorMessage?.let { Text(it, color = Color(0xFFE95A3C), fontSize = 13.sp) }
        } },
        properties = DialogProperties(
            decorFitsSystemWindows = false
        )
    )
}

// Reads the widget target from the intent extras, falling back to the data URI's query parameters.
internal fun parseDesktopWidgetIntent(intent: Intent?): DesktopWidgetTarget? {
    // A null intent yields no target.
    val safeIntent = intent ?: return null
    val data = safeIntent.data
    // The first non-null source wins, so an extra beats any query parameter. The type is trimmed
    // and lowercased with Locale.ROOT, so " Home " becomes "home" on any device locale.
    val rawType = safeIntent.getStringExtra("desktop_widget_target_type")
        ?: data?.getQueryParameter("desktop_widget_target_type")
        ?: data?.getQueryParameter("targetType")
        ?: data?.getQueryParameter("source")
    val type = rawType?.trim()?.lowercase(Locale.ROOT).orEmpty()
    // The scene parameter is the last fallback for value, so a URI carrying only scene gets the
    // same text as both value and scene.
    val value = safeIntent.getStringExtra("desktop_widget_target_value")
        ?: safeIntent.getStringExtra("value")
        ?: data?.getQueryParameter("desktop_widget_target_value")
        ?: data?.getQueryParameter("targetValue")
        ?: data?.getQueryParameter("target")
        ?: data?.getQueryParameter("route")
        ?: data?.getQueryParameter("scene")
    val vendor = data?.getQueryParameter("vendor")?.trim()?.lowercase(Locale.ROOT).orEmpty()
    val scene = data?.getQueryParameter("scene")?.trim().orEmpty()
    // A target is built only when type, value or scene carries text. A URI with only vendor set
    // gives null, and a blank value is stored as an empty string.
    return if (type.isNotEmpty() || value.isNullOrBlank().not() || scene.isNotEmpty()) {
        DesktopWidgetTarget(
            type = type,
            value = value?.trim().orEmpty(),
            vendor = vendor,
            scene = scene
        )
    } else {
        null
    }
}

/** The server's account-disabled message, or the default text when it sent none. */
internal fun normalizeAccountDisabledMessage(message: String?): String =
    message?.trim()?.takeIf { it.isNotEmpty() } ?: accountDisabledMessage(null)

/**
 * A null or whitespace-only username gives the variant without a name, and a non-blank name is
 * inserted after trimming.
 */
internal fun accountDisabledMessage(username: String?): String {
    val safe = username?.trim().orEmpty()
    return if (safe.isNotEmpty()) {
        "您的${safe}账户已经被禁用，如有疑问请联系客服"
    } else {
        "您的账户已经被禁用，如有疑问请联系客服"
    }
}
