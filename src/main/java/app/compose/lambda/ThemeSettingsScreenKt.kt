/*
 * Builds the account part of a settings screen with Jetpack Compose: a top bar, a card of account
 * rows, a logout button pinned to the bottom, and a confirmation dialog for account cancellation.
 * themeSettingsScreen reads the current user, the cancel-dialog flag and the toast message from
 * MineViewModel as state. It turns the user into masked display strings and passes them down to
 * the row, divider, bar and button composables. The cancel-dialog flag is state shared by two
 * parts: the cancel row sets it, and the Compose dialog's buttons clear it. Logout goes a
 * different way, through a platform AlertDialog built inside the click handler, whose confirm
 * button launches sign-out in the ViewModel's scope.
 */
package app.compose.lambda

import android.content.Context
import androidx.compose.foundation.Image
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import app.core.SwitchLambda
import app.theme.AppFonts
import com.zalratec.app.feature.main.MainViewModel
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.feature.caipumine.MineViewModel
import app.support.clipRounded
import app.support.spacer
import com.zq.zqbao.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import com.zq.zqbao.feature.caipumine.SignOutLambda

/**
 * Draws one 50dp-high row with the label at the start and the value and optional arrow at the end.
 * The row is clickable only when onClick is non-null, and indication = null turns off the press
 * ripple. Callers may pass their own interactionSource; otherwise each row remembers its own.
 */
@Composable
fun accountInfoRow(
    label: String,
    value: String,
    valueColor: Color,
    labelColor: Color = Color(0xFF2D3A5E),
    showArrow: Boolean = false,
    interactionSource: androidx.compose.foundation.interaction.MutableInteractionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() },
    onClick: (() -> Unit)? = null
) {
    val fontFamily = AppFonts.fontFamily
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .clickable(interactionSource = interactionSource, indication = null, enabled = onClick != null, onClick = { onClick?.invoke() })
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Text(
            text = label,
            style = TextStyle(
                color = labelColor,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                fontFamily = fontFamily,
                letterSpacing = (-0.24).sp,
                lineHeight = 20.sp
            )
        )
        // The weighted spacer takes all free width, which pushes the value and the arrow against
        // the end edge.
        Spacer(modifier = Modifier.weight(1f))
        // An empty value draws no text, so a row such as the cancel row shows only its label and
        // arrow.
        if (value.isNotEmpty()) {
            Text(
                text = value,
                style = TextStyle(
                    color = valueColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = fontFamily,
                    letterSpacing = (-0.24).sp,
                    lineHeight = 20.sp
                )
            )
        }
        if (showArrow) {
            Spacer(modifier = Modifier.size(8.dp))
            Image(
                painter = painterResource(R.drawable.ic_arrow_right),
                contentDescription = "进入",
                modifier = Modifier.size(6.dp, 12.dp)
            )
        }
    }
}

/**
 * A Material3 dialog that is composed only while the cancel flag is true. onDismissRequest reuses
 * onDismiss, so tapping outside or pressing back closes it the same way the cancel button does.
 * decorFitsSystemWindows = false lets the dialog window draw under the system bars.
 */
@Composable
fun cancelAccountDialog(context: Context, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(onDismissRequest = onDismiss, confirmButton = {
        androidx.compose.material3.TextButton(onConfirm) { Text("确认注销", color = Color(0xFFFF384A), fontSize = 16.sp, fontWeight = FontWeight.Medium) } }, dismissButton = {
            androidx.compose.material3.TextButton(onDismiss) { Text("取消", color = Color(0xFF1A1B1E), fontSize = 16.sp, fontWeight = FontWeight.Medium) } }, title = {
                Text(
                    text = "注销账号",
                    style = TextStyle(
                        color = Color(0xFF1A1B1E),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 24.sp
                    )
                )
            }, text = {
                Text(
                    text = "注销账号后，您创建的菜谱数据和\n积累的粉丝将全部清空且无法找回，\n请谨慎操作。",
                    style = TextStyle(
                        color = Color(0xFF63656C),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 22.sp
                    ),
                    textAlign = TextAlign.Center
                )
            }, shape = RoundedCornerShape(12.dp), containerColor = Color.White, properties = DialogProperties(decorFitsSystemWindows = false))
}

@Composable
fun dividerLine() {
    // A 1dp full-width box that serves as the separator between account rows.
    Box(modifier = Modifier.fillMaxWidth().height(1.dp).background(Color(0xFFD8DADE)))
}

/**
 * A full-width 44dp button with a horizontal two-colour gradient. The caller's modifier is applied
 * first, so its alignment and padding decide where the button sits before the size, clipping and
 * gradient apply.
 */
@Composable
fun gradientBottomButton(modifier: Modifier, onClick: () -> Unit) {
    val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(44.dp)
            .clipRounded(52f)
            .background(Brush.horizontalGradient(listOf(Color(0xFFEE7830), Color(0xFFE94A41))))
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() }),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "退出登录",
            style = TextStyle(
                color = Color(0xFFFFFFFF),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                letterSpacing = (-0.24).sp,
                lineHeight = 20.sp
            )
        )
    }
}

@Composable
fun settingsTopBar(onBack: () -> Unit) {
    val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
    // The back button and the title share one Box, so the title stays centred across the full bar
    // width no matter what sits at the start. statusBarsPadding comes before the fixed height, so
    // the 46dp bar sits below the status bar inset plus 24dp.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .statusBarsPadding()
            .padding(top = 24.dp)
            .height(46.dp)
    ) {
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 16.dp)
                .size(34.dp)
                .clip(CircleShape)
                .clickable(interactionSource = interactionSource, indication = null, onClick = { onBack() }),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(R.drawable.ic_back_gray),
                contentDescription = "返回",
                modifier = Modifier.size(34.dp)
            )
        }
        Text(
            text = "设置",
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

@Composable
fun themeSettingsScreen(
    onBack: () -> Unit,
    mainViewModel: MainViewModel = hiltViewModel(),
    mineViewModel: MineViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    // collectAsState turns each flow into Compose state, so a new user, dialog flag or toast
    // message recomposes the screen.
    val userState = mineViewModel.currentUserFlow.collectAsState()
    val refreshingState = mineViewModel.cancelAccountDialogVisible.collectAsState()
    val toastMsgState = mineViewModel.toastMessageFlow.collectAsState()
    val interactionSource = remember { androidx.compose.foundation.interaction.MutableInteractionSource() }
    val user: UserEntity? = userState.value
    val phoneNumber = user?.phone
    val name = user?.name
    // Masked phone number, falling back to the user name, then "--"
    val nameDisplay = remember(phoneNumber, name) {
        // Worked example: phone "12345678901" has length 11, and replaceRange(3, 7, "***") swaps
        // indices 3 to 6 to give "123***8901". A null phone or one shorter than 11 characters
        // yields the empty string, which hands the choice to the name.
        val nameStr = user?.phone?.takeIf { it.length >= 11 }?.replaceRange(3, 7, "***")?.toString() ?: ""
        if (nameStr.isBlank()) user?.name?.takeIf { !it.isBlank() } ?: "--" else nameStr
    }
    // A null, empty or blank uid is shown as "--".
    val userId = user?.uid?.takeIf { !it.isBlank() } ?: "--"
    // Unlike nameDisplay, this treats a phone shorter than 11 characters like a missing one and
    // shows the unbound text; for example, a 10-digit value never appears on screen.
    val phone = user?.phone?.let { if (it.length >= 11) it.replaceRange(3, 7, "***").toString() else null } ?: "未绑定"
    // True only when a user exists, loginType equals 1 and the phone is null or blank; it picks
    // the visitor wording for the logout dialog.
    val isVisitorExit = if (user != null && user.loginType == 1) user.phone.isNullOrBlank() else false

    // With Unit as its key, this effect starts once when the screen enters composition and is
    // cancelled when it leaves; recompositions do not restart it. The cast lets MessageDispatchJob
    // be passed as the effect's suspend block.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, MessageDispatchJob(mainViewModel, null) as suspend CoroutineScope.() -> Unit)

    val toastVal = toastMsgState.value
    // Keyed on the current toast value, so every change cancels the running ToastJob and starts a
    // new one with the same state, context and view model.
    LaunchedEffect(toastVal) {
        (ToastJob(toastMsgState, context, mineViewModel, null) as suspend CoroutineScope.() -> Unit).invoke(this)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF6F6F6)),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The back tap does not call onBack directly. It builds SwitchLambda with case 2,
            // mainViewModel and onBack, then invokes it at once.
            settingsTopBar(onBack = { SwitchLambda(2, mainViewModel, onBack)() })
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 20.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                spacer(10f, Modifier)
                Text(
                    text = "账号管理",
                    style = TextStyle(
                        color = Color(0xFF131C35),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        fontFamily = AppFonts.fontFamily,
                        letterSpacing = (-0.24).sp,
                        lineHeight = 20.sp
                    )
                )
                spacer(14f, Modifier)
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Color.White, RoundedCornerShape(0.dp)),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    accountInfoRow(label = "账户名", value = nameDisplay, valueColor = Color(0xFF131C35))
                    dividerLine()
                    accountInfoRow(label = "用户ID", value = userId, valueColor = Color(0xFF131C35))
                    dividerLine()
                    // The value turns grey only when it equals the unbound text, so this
                    // comparison must stay in step with the fallback string used when phone is
                    // derived.
                    accountInfoRow(
                        label = "手机号码",
                        value = phone,
                        valueColor = if (phone == "未绑定") Color(0xFF999999) else Color(0xFF131C35)
                    )
                    dividerLine()
                    // The only clickable row. It uses the screen's remembered interactionSource
                    // and does not act on its own; it only raises the cancel-dialog flag.
                    accountInfoRow(
                        label = "注销账号",
                        value = "",
                        valueColor = Color(0xFF131C35),
                        labelColor = Color(0xFFF02C2F),
                        showArrow = true,
                        interactionSource = interactionSource,
                        onClick = {
                            mineViewModel.cancelAccountDialogVisible.value = true
                        }
                    )
                }
            }
        }
        // Placed outside the Column and aligned to the bottom of the outer Box, so it stays pinned
        // above the navigation bar however tall the content is. navigationBarsPadding adds the
        // inset, then 3dp more is added below it.
        gradientBottomButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 20.dp)
                .navigationBarsPadding()
                .padding(bottom = 3.dp),
            onClick = {
                val message = if (isVisitorExit) "从当前游客身份退出账号，是否继续操作？" else "即将退出当前账号，请确保已经保存了未保存的信息，是否继续操作"
                AlertDialog(
                    mineViewModel,
                    context,
                    message,
                    if (isVisitorExit) "游客身份退出账号" else "退出登录",
                    isCancel = true
                ) {
                    // Sign-out runs in viewModelScope, so it keeps going after the dialog closes
                    // or the screen leaves composition; it is cancelled only when the ViewModel is
                    // cleared.
                    mineViewModel.viewModelScope.launch { SignOutLambda(mineViewModel).run() }
                }
            }
        )
        // cancelAccountDialogVisible drives this dialog. The cancel row sets it to true, and both dialog
        // buttons set it back to false.
        if (refreshingState.value) {
            // The flag is cleared before SwitchLambda with case 3 runs, so the dialog is removed
            // on the next recomposition whatever that call does.
            cancelAccountDialog(
                context,
                onDismiss = { mineViewModel.cancelAccountDialogVisible.value = false },
                onConfirm = {
                    mineViewModel.cancelAccountDialogVisible.value = false
                    SwitchLambda(3, mineViewModel, context)()
                }
            )
        }
    }
}

/**
 * The logout confirmation: title and message, a confirm button that runs onConfirm and, when
 * isCancel is set, a cancel button that only closes the dialog.
 */
private fun AlertDialog(
    viewModel: MineViewModel,
    context: Context,
    message: String,
    title: String,
    isCancel: Boolean,
    onConfirm: () -> Unit,
) {
    // Built with the platform Builder on the given context. Tapping either button closes the
    // dialog; the positive button also runs onConfirm.
    val builder = android.app.AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton("确定") { _, _ -> onConfirm() }
    // A null listener still dismisses the dialog, so the cancel button does nothing beyond closing
    // it.
    if (isCancel) builder.setNegativeButton("取消", null)
    builder.show()
}
