/*
 * Draws the WeChat login page and routes its taps. The login button and the dialog's confirm
 * button both go through LoginClickAction, sharing the agreed and dialog flags. Two launched
 * effects react to view-model output, and taps on the agreement line's two bracketed titles go to
 * TermsClickHandler.
 */
package com.fendano.ysmfxs.feature.auth

import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * WeChat login (route `login`), put together from its restart lambdas: the agreement must be
 * ticked (or accepted in the dialog) before AuthViewModel.startWechatLogin runs; the result comes
 * back through WXEntryActivity and ObserveAuthStateEffectAlt.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun WechatLoginScreen(
    onLoginSuccess: () -> Unit,
    onOpenAgreement: (String, String) -> Unit,
    onGoPhoneLogin: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // Whether the agreement circle is ticked; read by the circle's fill and shared with both
    // LoginClickAction calls.
    val agreed = remember { mutableStateOf(false) }
    val showAgreementDialog = remember { mutableStateOf(false) }
    // Collected as state so that each new message recomposes the screen and restarts the effect
    // keyed on it below.
    val messageHolder = viewModel.messageFlow.collectAsState()

    // Keyed on Unit, so it runs once when the screen enters composition and is not restarted by
    // recomposition.
    LaunchedEffect(Unit, block = ResendCodeEffect(viewModel, null) as suspend CoroutineScope.() -> Unit)
    // Keyed on the current message, so a new value cancels the running block and starts another.
    LaunchedEffect(
        messageHolder.value,
        block = ObserveAuthStateEffectAlt(viewModel, onLoginSuccess, context, messageHolder, null) as suspend CoroutineScope.() -> Unit
    )

    if (showAgreementDialog.value) {
        // Confirm calls LoginClickAction with kind 1, passing the dialog flag before the agreed
        // flag, which is the reverse of the login button's call below. Dismissing or cancelling
        // only hides the dialog.
        AlertDialog(
            onDismissRequest = { showAgreementDialog.value = false },
            confirmButton = {
                TextButton(
                    onClick = { LoginClickAction(viewModel, showAgreementDialog, agreed, 1).invoke() },
                    content = WechatConfirmButtonText.instance
                )
            },
            dismissButton = {
                TextButton(onClick = { showAgreementDialog.value = false }, content = CancelButtonText.wechatCancelText)
            },
            title = { WechatLoginScreenComposables.lambda3.invoke(currentComposer, 0) },
            text = { WechatLoginScreenComposables.lambda4.invoke(currentComposer, 0) }
        )
    }

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(
            modifier = Modifier.fillMaxSize().statusBarsPadding().padding(horizontal = 32.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(120.dp))
            Text(text = "微信登录", fontSize = 26.sp, fontWeight = FontWeight.Bold, color = Color(0xFF2B2D33))
            Spacer(modifier = Modifier.height(80.dp))
            // Kind 0, with the agreed flag first; what happens when the box is unticked is decided
            // inside LoginClickAction.
            WechatLoginButton(onLoginClick = { LoginClickAction(viewModel, agreed, showAgreementDialog, 0).invoke() })
            Spacer(modifier = Modifier.height(24.dp))
            // With indication set to null, tapping this text shows no ripple and only calls
            // onGoPhoneLogin.
            Text(
                text = "手机号登录",
                modifier = Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onGoPhoneLogin() },
                color = Color(0xFF7B7F86),
                fontSize = 15.sp
            )
            // The weighted spacer takes the leftover height, which pushes the agreement row to the
            // bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            Row(
                modifier = Modifier.fillMaxWidth().navigationBarsPadding().padding(bottom = 28.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A tap flips agreed. The circle is filled green only while agreed is true, and
                // with indication set to null no ripple shows.
                Box(
                    modifier = Modifier
                        .size(16.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color(0xFF878C9A), CircleShape)
                        .background(if (agreed.value) Color(0xFF07C160) else Color.Transparent)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { agreed.value = !agreed.value }
                )
                Spacer(modifier = Modifier.width(8.dp))
                val agreementText = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFF6E727B))) { append("我已阅读并同意") }
                    // Each start is taken before its title is appended, so each annotation covers
                    // just that title (end exclusive). The 7-character lead-in makes terms span 7
                    // to 15, and after the 1-character 和, privacy spans 16 to 22.
                    val termsStart = length
                    withStyle(SpanStyle(color = Color(0xFF07C160))) { append("《使用服务条款》") }
                    addStringAnnotation("terms", "https://docs.example/app/yhxy.html", termsStart, length)
                    withStyle(SpanStyle(color = Color(0xFF6E727B))) { append("和") }
                    val privacyStart = length
                    withStyle(SpanStyle(color = Color(0xFF07C160))) { append("《隐私政策》") }
                    addStringAnnotation("privacy", "https://docs.example/app/ysxy.html", privacyStart, length)
                }
                // The tapped character offset goes to TermsClickHandler together with the
                // annotated text. An offset such as 15, on 和, lies outside both annotated ranges.
                ClickableText(
                    text = agreementText,
                    style = TextStyle(fontSize = 12.sp),
                    onClick = { offset -> TermsClickHandler(agreementText, viewModel, onOpenAgreement, 1).invoke(offset) }
                )
            }
        }
    }
}
