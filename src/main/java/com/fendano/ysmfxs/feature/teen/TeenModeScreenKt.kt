/*
 * Renders the teen-mode settings screen from a view model's UI state and sends every tap back to
 * that view model as an event. A scrollable column holds the top bar, the banner, a status line
 * and three rule paragraphs. A bottom block pinned over it holds the agreement toggle and the main
 * action button. Two alert dialogs appear only while their UI-state flags are set, and their
 * buttons, titles and bodies come from TeenModeButtons, TeenModeLambdas, SetPasswordContent and
 * VerifyPasswordContent. On first composition the view model is asked to check whether a dialog
 * should open.
 */
package com.fendano.ysmfxs.feature.teen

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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import com.fendano.ysmfxs.R
import app.theme.AppFonts

/**
 * Shared style for the numbered rule paragraphs, so all three render with identical grey 14sp
 * text, tight letter spacing and 21sp line height.
 */
@Composable
fun TeenModeDescText(text: String) {
    Text(
        text = text,
        style = TextStyle(
            color = Color(0xFF666666),
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily,
            letterSpacing = (-0.24).sp,
            lineHeight = 21.sp
        )
    )
}

@Composable
fun TeenModeScreen(
    onBackClick: () -> Unit,
    viewModel: TeenModeViewModel = hiltViewModel()
) {
    // The context is captured here because it is passed both to checkDialogIfNeed and to
    // VerifyPasswordContent.
    val context = LocalContext.current
    // The State holder is kept separately from the delegated value below: the dialog bodies
    // receive the holder and read the state themselves, while this function reads plain fields
    // through uiState.
    val uiStateHolder = viewModel.uiStateFlow.collectAsState()
    val uiState by uiStateHolder

    // Keyed on Unit, so the check runs once when the screen enters composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.checkDialogIfNeed(context)
    }

    // The scrolling content and the bottom block are siblings in this Box, so the bottom block is
    // drawn over the content instead of taking space in the scroll.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart

    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start
        ) {
            TeenTopBar(onBackClick = onBackClick)

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each paragraph has a fixed vertical gap, and every paragraph shares the
                // horizontal 16dp inset set on the Column above.
                Spacer(modifier = Modifier.height(10.dp))

                Image(
                    painter = painterResource(id = R.drawable.ic_teen_mode_banner),
                    contentDescription = "青少年模式插图",
                    modifier = Modifier
                        .size(width = 210.dp, height = 140.dp)
                        .align(Alignment.CenterHorizontally)
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The headline follows uiState.enabled, so it changes as soon as the view model
                // flips that flag.
                Text(
                    text = if (uiState.enabled) "青少年模式已开启" else "青少年模式未开启",
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    style = TextStyle(
                        color = Color(0xFF131C35),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp
                    )
                )

                Spacer(modifier = Modifier.height(24.dp))

                TeenModeDescText("1. 为呵护青少年健康成长，我们精选了一批适合青少年观看内容呈现在剧场，以供青少年模式下的用户使用。")

                Spacer(modifier = Modifier.height(20.dp))

                TeenModeDescText("2. 开启青少年模式，需先设置密码，用于关闭青少年模式。")

                Spacer(modifier = Modifier.height(20.dp))

                TeenModeDescText("3. 开启青少年模式后，将自动为您开启时间锁，时间锁默认设置为60分钟；单日使用时长超过触发时间，需由监护人输入密码，才能继续使用。")

                // The 160dp tail lets the last paragraph scroll up above the bottom block that
                // overlays the lower edge of the screen.
                Spacer(modifier = Modifier.height(160.dp))
            }
        }

        // 底部区域
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 20.dp)
                .navigationBarsPadding()
                .padding(bottom = 3.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The whole row, dot and label together, is one tap target, and indication = null
            // means it shows no press ripple. The agreed flag changes only through the view model.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 8.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { viewModel.onAgreementClick() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // A 12dp ring with a grey outline that is filled orange only while uiState.agreed
                // is true.
                Box(
                    modifier = Modifier
                        .size(12.dp)
                        .clip(CircleShape)
                        .border(1.dp, Color(0xFF999999), CircleShape)
                        .background(
                            if (uiState.agreed) Color(0xFFE95A3C) else Color.Transparent
                        )
                )

                Spacer(modifier = Modifier.width(6.dp))

                Text(
                    text = "同意《儿童个人信息保护规则》",
                    style = TextStyle(
                        color = Color(0xFF999999),
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                        letterSpacing = (-0.24).sp,
                        lineHeight = 20.sp
                    )
                )
            }

            // Pill-shaped button: the 52dp corner radius exceeds half of the 44dp height, so both
            // ends come out fully round. Like the agreement row, it has no ripple and only
            // forwards the tap to the view model.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(44.dp)
                    .clip(RoundedCornerShape(52.dp))
                    .background(
                        brush = Brush.horizontalGradient(
                            colors = listOf(Color(0xFFEE7830), Color(0xFFE94A41))
                        )
                    )
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) { viewModel.onActionButtonClick() },
                contentAlignment = Alignment.Center
            ) {
                // The branches are checked in order, so loading takes precedence. For example,
                // loading = true with enabled = true shows the processing label rather than the
                // close label.
                Text(
                    text = when {
                        uiState.loading -> "处理中..."
                        uiState.enabled -> "关闭青少年模式"
                        else -> "开启青少年模式"
                    },
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = (-0.24).sp,
                        lineHeight = 20.sp
                    )
                )
            }
        }
    }

    // Shown only while showSetPasswordDialog is true. Back presses and taps outside the dialog
    // call onDismissSetPasswordDialog, so the view model decides whether the flag is cleared.
    if (uiState.showSetPasswordDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.onDismissSetPasswordDialog() },
            confirmButton = { SetPasswordConfirmButton(viewModel) },
            dismissButton = { SetPasswordDismissButton(viewModel) },
            title = { SetPasswordTitle() },
            text = { SetPasswordContent(viewModel, uiStateHolder)() },
            properties = DialogProperties(
                decorFitsSystemWindows = false
            )
        )
    }

    // Same structure as the set-password dialog, but driven by showVerifyPasswordDialog. Its body
    // also receives the context.
    if (uiState.showVerifyPasswordDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.onDismissVerifyPasswordDialog() },
            confirmButton = { VerifyPasswordConfirmButton(viewModel) },
            dismissButton = { VerifyPasswordDismissButton(viewModel) },
            title = { VerifyPasswordTitle() },
            text = { VerifyPasswordContent(viewModel, context, uiStateHolder)() },
            properties = DialogProperties(
                decorFitsSystemWindows = false
            )
        )
    }
}

// The dialog buttons and titles are the restart lambdas in TeenModeButtons and TeenModeLambdas.
@Composable
private fun SetPasswordConfirmButton(viewModel: TeenModeViewModel) {
    // Each of the four button wrappers passes its own integer selector (1, 2, 3 or 0) to
    // TeenModeButtons together with the same view model, and invokes the result in the current
    // composition.
    TeenModeButtons(viewModel, 1).invoke(currentComposer, 0)
}

@Composable
private fun SetPasswordDismissButton(viewModel: TeenModeViewModel) {
    TeenModeButtons(viewModel, 2).invoke(currentComposer, 0)
}

@Composable
private fun VerifyPasswordConfirmButton(viewModel: TeenModeViewModel) {
    TeenModeButtons(viewModel, 3).invoke(currentComposer, 0)
}

@Composable
private fun VerifyPasswordDismissButton(viewModel: TeenModeViewModel) {
    TeenModeButtons(viewModel, 0).invoke(currentComposer, 0)
}

@Composable
private fun SetPasswordTitle() {
    // The two title wrappers differ only in which TeenModeLambdas member they invoke.
    TeenModeLambdas.singletonLambdaC.invoke(currentComposer, 0)
}

@Composable
private fun VerifyPasswordTitle() {
    TeenModeLambdas.singletonLambdaH.invoke(currentComposer, 0)
}

/**
 * A fixed-height bar placed below the status bar. Modifier order matters: statusBarsPadding and
 * the 24dp top padding are applied first, so the total height is the status bar inset plus 24dp
 * plus 46dp.
 */
@Composable
fun TeenTopBar(onBackClick: () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(top = 24.dp) // 增加距离顶部的距离
            .height(46.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The back control is a 34dp circle inset 16dp from the start edge. Its tap goes straight
        // to onBackClick with no ripple.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp)
                .size(34.dp)
                .clip(CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { onBackClick() },
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = "返回",
                modifier = Modifier.size(34.dp)
            )
        }

        // The title is centred on the full bar width, not on the space left of the back button, so
        // it stays centred on the screen.
        Text(
            text = "青少年模式",
            modifier = Modifier.align(Alignment.Center),
            style = TextStyle(
                color = Color(0xFF131C35),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 24.sp,
                textAlign = TextAlign.Center
            )
        )
    }
}
