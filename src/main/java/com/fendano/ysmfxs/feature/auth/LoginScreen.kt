/*
 * Builds the phone-number and SMS-code login screen in Jetpack Compose and passes the user's
 * actions to AuthViewModel and to the caller's navigation callbacks. LoginScreen loads the user
 * state once and listens to the view model's one-off events. It also collects the message and
 * countdown state, then draws the inputs, the confirm button and the agreement row.
 * PhoneNumberInput and SmsCodeInput hold no state: their text lives in LoginScreen's remembered
 * account and password, and edits come back through onValueChange. Login only runs once the local
 * agreementChecked flag is set, while the code button's label and enabled state come from the view
 * model's countdown state.
 */
package com.fendano.ysmfxs.feature.auth

import android.widget.Toast
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.fendano.ysmfxs.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * The four callbacks leave all navigation to the caller. viewModel defaults to hiltViewModel(),
 * and a caller can pass its own instance instead.
 */
@Composable
fun LoginScreen(
    onLoginSuccess: () -> Unit,
    onLinkClick: (title: String, url: String) -> Unit,
    onContactClick: () -> Unit,
    onBackClick: () -> Unit,
    viewModel: AuthViewModel = hiltViewModel()
) {
    // Load current user state on startup.
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once when the screen enters composition, not on each
        // recomposition.
        viewModel.loadUserState()
    }

    // Both Unit-keyed effects below capture this context from the first composition and keep it
    // until the screen leaves composition.
    val context = LocalContext.current

    // Collect auth events.
    LaunchedEffect(Unit) {
        // collectLatest cancels a handler still running when a newer event arrives. Both handlers
        // here return at once, so each event is still acted on. Other event types are ignored.
        viewModel.toastEventFlow.collectLatest { event ->
            when (event) {
                is LoginSuccess -> onLoginSuccess()
                is ToastMessage -> Toast.makeText(context, event.message, Toast.LENGTH_SHORT).show()
                else -> Unit
            }
        }
    }

    // The State object itself is kept, not just its value, because it is handed to
    // ObserveAuthStateEffect below; reading it later gives the current message rather than a copy.
    val messageHolder = viewModel.messageFlow.collectAsState()
    val message by messageHolder
    // countdown supplies isSendingCode and resendSeconds for the code button and isLoggingIn for
    // the confirm label, so each change to it recomposes those parts.
    val countdown by viewModel.countdownStateFlow.collectAsState()

    // Recomputed only if context changes. runCatching turns any exception from loadLabel into
    // null. A null result, or a label that trims to nothing (for example "  " becomes "", which
    // takeIf rejects), falls back to the app_name string resource.
    val appName = remember(context) {
        runCatching {
            context.applicationInfo.loadLabel(context.packageManager).toString()
        }.getOrNull()?.trim()?.takeIf { it.isNotEmpty() } ?: context.getString(R.string.app_name)
    }

    // This effect reruns whenever the message changes: success leaves the screen, an error is
    // shown as a toast; both reset the message.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(message, block = ObserveAuthStateEffect(viewModel, onLoginSuccess, context, messageHolder, null) as suspend CoroutineScope.() -> Unit)

    // These use remember, not rememberSaveable, so the typed text and the agreement tick are lost
    // when the screen is recreated, for example on rotation.
    var agreementChecked by remember { mutableStateOf(false) }
    var showAgreementError by remember { mutableStateOf(false) }
    // account is stored exactly as typed. Nothing here filters or checks it, so whatever the
    // keyboard allows reaches sendCode and login unchanged.
    var account by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }

    // showAgreementError is set to true only by the confirm button when the box is unticked. The
    // dialog's confirm action ticks the box but does not log in, so the user must press confirm
    // again.
    if (showAgreementError) {
        AlertDialog(
            onDismissRequest = { showAgreementError = false },
            confirmButton = {
                TextButton(onClick = {
                    agreementChecked = true
                    showAgreementError = false
                }) {
                    Text("同意")
                }
            },
            dismissButton = {
                TextButton(onClick = { showAgreementError = false }) {
                    Text("取消")
                }
            },
            title = { Text("提示") },
            text = { Text("请先阅读并同意《用户协议》和《隐私政策》") },
            shape = RoundedCornerShape(16.dp),
            containerColor = Color.White
        )
    }

    // Stops run from the top (0.0) to the bottom (1.0) of the Box the gradient is drawn on, which
    // fills the whole screen.
    val loginGradient = Brush.verticalGradient(
        colorStops = *arrayOf(
            0.00f to Color(0xFFF0816E),
            0.18f to Color(0xFFF4DFD2),
            0.55f to Color(0xFFF3F1ED),
            1.00f to Color(0xFFF3DFD1)
        )
    )

    // The gradient is painted on the outer Box, which has no insets, so it extends under the
    // status and navigation bars. The Column inside adds the bar padding for the content only.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(loginGradient),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // indication = null removes the ripple. The remembered MutableInteractionSource keeps
            // one source for this image across recompositions.
            Image(
                painter = painterResource(R.drawable.ic_back_arrow_thin),
                contentDescription = "返回",
                modifier = Modifier
                    .padding(top = 14.dp)
                    .size(30.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onBackClick() },
                contentScale = ContentScale.Fit
            )

            Spacer(modifier = Modifier.height(86.dp))

            Text(
                text = "你好，",
                style = TextStyle(
                    color = Color(0xFF2B2D33),
                    fontSize = 60.sp,
                    fontWeight = FontWeight.Bold,
                    lineHeight = 62.sp
                )
            )

            Spacer(modifier = Modifier.height(26.dp))

            // appName is already trimmed and non-empty unless the string resource itself is blank;
            // ifEmpty covers that case with a fixed fallback.
            val displayAppName = appName.trim().ifEmpty { "应用" }
            val welcomeText = if (displayAppName.contains("赚钱")) {
                "欢迎使用$displayAppName"
            } else {
                "欢迎使用$displayAppName"
            }

            Text(
                text = welcomeText,
                style = TextStyle(
                    color = Color(0xFF35383F),
                    fontSize = 26.sp,
                    fontWeight = FontWeight.Normal
                )
            )

            Spacer(modifier = Modifier.height(58.dp))

            // The field writes straight into account, and the recomposition that follows passes
            // the new text back in as value.
            PhoneNumberInput(
                value = account,
                onValueChange = { account = it }
            )

            Spacer(modifier = Modifier.height(24.dp))

            // The code field edits password, which login receives as its second argument. The
            // click sends the current account as typed, even when it is empty, and leaves any
            // checks to sendCode.
            SmsCodeInput(
                value = password,
                onValueChange = { password = it },
                isSending = countdown.isSendingCode,
                resendSeconds = countdown.resendSeconds,
                onClick = { viewModel.sendCode(account) }
            )

            Box(
                modifier = Modifier
                    .padding(top = 30.dp)
                    .fillMaxWidth()
                    .height(62.dp)
                    .clip(CircleShape)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFFFF652F), Color(0xFFFBB445))
                        )
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // With the box ticked, the current account and password go to login.
                        // Otherwise only the dialog opens and no request is made.
                        if (agreementChecked) {
                            viewModel.login(account, password)
                        } else {
                            showAgreementError = true
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                // Only the label follows isLoggingIn; this Box's clickable has no enabled flag
                // tied to it.
                Text(
                    text = if (countdown.isLoggingIn) "登录中..." else "确 定",
                    color = Color.White,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.SemiBold
                )
            }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 30.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "收不到验证码？",
                    color = Color(0xFF7B7F86),
                    fontSize = 17.sp
                )
                Spacer(modifier = Modifier.size(12.dp))
                // Tapping opens the caller's contact route through onContactClick, with no ripple.
                Text(
                    text = "点击这里",
                    modifier = Modifier.clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { onContactClick() },
                    color = Color(0xFFE88957),
                    fontSize = 17.sp,
                    textDecoration = TextDecoration.Underline
                )
            }

            // The weight takes up all spare height in the full-size Column, which pushes the
            // agreement row down to the bottom edge.
            Spacer(modifier = Modifier.weight(1f))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .navigationBarsPadding()
                    .padding(bottom = 28.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A custom round checkbox: an 18dp outline that shows an 8dp filled dot when
                // ticked. A tap flips agreementChecked, which also decides whether the confirm
                // button logs in.
                Box(
                    modifier = Modifier
                        .size(18.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color(0xFF878C9A), CircleShape)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null
                        ) { agreementChecked = !agreementChecked },
                    contentAlignment = Alignment.Center
                ) {
                    if (agreementChecked) {
                        Box(
                            modifier = Modifier
                                .size(8.dp)
                                .clip(CircleShape)
                                .background(Color(0xFFFF8A4A))
                        )
                    }
                }
                Spacer(modifier = Modifier.size(8.dp))
                // Each link's annotation range is its start offset, read before the append, up to
                // length after it. The lead text is 8 chars (7 characters plus a space), so terms
                // covers 8..14. The separator is 1 char, so privacy covers 15..21.
                val agreementText = buildAnnotatedString {
                    withStyle(SpanStyle(color = Color(0xFF6E727B), fontSize = 12.sp)) {
                        append("我已阅读并同意 ")
                    }

                    val termsStart = length
                    withStyle(SpanStyle(color = Color(0xFFFF652F), fontSize = 12.sp)) {
                        append("《用户协议》")
                    }
                    // The tag "terms" is the value the onClick below compares against to choose
                    // the title.
                    addStringAnnotation("terms", "https://docs.example/app/yhxy.html", termsStart, length)

                    withStyle(SpanStyle(color = Color(0xFF6E727B), fontSize = 12.sp)) {
                        append("、")
                    }

                    val privacyStart = length
                    withStyle(SpanStyle(color = Color(0xFFFF652F), fontSize = 12.sp)) {
                        append("《隐私政策》")
                    }
                    addStringAnnotation("privacy", "https://docs.example/app/ysxy.html", privacyStart, length)
                }
                // onClick receives the offset of the tapped character.
                // getStringAnnotations(offset, offset) returns the annotations covering it. A tap
                // on plain text gives an empty list and does nothing; it does not toggle the
                // checkbox. Any annotation whose tag is not "terms" gets the privacy title.
                ClickableText(
                    text = agreementText,
                    style = TextStyle(fontSize = 12.sp),
                    onClick = { offset ->
                        agreementText.getStringAnnotations(start = offset, end = offset)
                            .firstOrNull()
                            ?.let { annotation ->
                                val title = if (annotation.tag == "terms") "用户协议" else "隐私政策"
                                onLinkClick(title, annotation.item)
                            }
                    }
                )
            }
        }
    }
}

/**
 * A pill-shaped phone field with no state of its own. The "+86" prefix is only drawn, so it is
 * never part of value or of what login receives.
 */
@Composable
fun PhoneNumberInput(
    value: String,
    onValueChange: (String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.7f))
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "+86",
            color = Color(0xFF2F333B),
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
        Text(
            text = "›",
            modifier = Modifier.padding(start = 6.dp, end = 14.dp),
            color = Color(0xFFC2C5CC),
            fontSize = 30.sp
        )
        // fillMaxWidth inside the Row takes the width left after the prefix and arrow texts are
        // measured.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = Color(0xFF2F333B),
                fontSize = 17.sp,
                fontWeight = FontWeight.Normal
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
                imeAction = ImeAction.Next
            ),
            singleLine = true,
            cursorBrush = SolidColor(Color(0xFF2F333B)),
            decorationBox = { innerTextField ->
                // Placeholder shown while the field is empty.
                Box(contentAlignment = Alignment.CenterStart) {
                    // The placeholder and innerTextField share one Box aligned CenterStart, so the
                    // hint and the cursor start at the same spot.
                    if (value.isEmpty()) {
                        Text(
                            text = "请输入手机号",
                            color = Color(0xFFC2C5CC),
                            fontSize = 17.sp
                        )
                    }
                    innerTextField()
                }
            }
        )
    }
}

/**
 * The button's state is worked out only from isSending and resendSeconds on each call; the
 * countdown itself runs in the caller's state, not here.
 */
@Composable
fun SmsCodeInput(
    value: String,
    onValueChange: (String) -> Unit,
    isSending: Boolean,
    resendSeconds: Int,
    onClick: () -> Unit
) {
    // Enabled only when nothing is being sent and resendSeconds is zero or below, so a negative
    // count also counts as finished.
    val codeButtonEnabled = !isSending && resendSeconds <= 0
    // The order of the branches matters: isSending is checked first. isSending=true with
    // resendSeconds=30 shows the sending text, resendSeconds=42 shows "42s", and 0 shows the
    // get-code text.
    val buttonText = when {
        isSending -> "发送中..."
        resendSeconds > 0 -> "${resendSeconds}s"
        else -> "获取验证码"
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(62.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.7f))
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) gives the field all the width left over, so the code button keeps its natural
        // width at the end of the Row.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            textStyle = TextStyle(color = Color(0xFF2F333B), fontSize = 17.sp),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            cursorBrush = SolidColor(Color(0xFF2F333B)),
            decorationBox = { innerTextField ->
                // Placeholder shown while the field is empty.
                Box(contentAlignment = Alignment.CenterStart) {
                    if (value.isEmpty()) {
                        Text(
                            text = "请输入验证码",
                            color = Color(0xFFC2C5CC),
                            fontSize = 17.sp
                        )
                    }
                    innerTextField()
                }
            }
        )
        val interactionSource = remember { MutableInteractionSource() }
        // clickable comes before padding in the chain, so the 14dp start gap is part of the tap
        // area. With enabled false, taps are ignored while the text turns grey.
        Text(
            text = buttonText,
            modifier = Modifier
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = codeButtonEnabled
                ) {
                    onClick()
                }
                .padding(start = 14.dp),
            color = if (codeButtonEnabled) Color(0xFFE88957) else Color(0xFF9DA1AA),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}
