package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

val accentColor = Color(0xFFFFCAA9)

val accentColor2 = Color(0xFFF6EFEB)

/**
 * Agent home page: loads the agent data and shows it, a loading indicator or an error message,
 * plus the share overlay when it has been opened.
 */
@Composable
fun AgentHomeScreen(
    onBack: () -> Unit,
    onNavigateToWallet: () -> Unit,
    onNavigateToInvitation: () -> Unit,
    onNavigateToIncomeStats: () -> Unit,
    onNavigateToInviteRules: () -> Unit,
    viewModel: AgentViewModel = hiltViewModel(),
) {
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current
    // Plain remember, so the dialog flag is lost when the activity is recreated.
    var showShareDialog by remember { mutableStateOf(false) }

    // The Unit key runs this once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadHome()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(accentColor)
            .agentSwipeBack(remember(viewModel, onBack) { { viewModel.accessCallDone(onBack) } }),
        contentAlignment = Alignment.TopStart,
    ) {
        // Order matters: loading is checked first, so existing data is hidden while a load runs.
        // Any state that is neither loading nor holding data falls through to the error view.
        when {
            uiState.isLoading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            uiState.data != null -> {
                val data = uiState.data!!
                AgentHomeContent(
                    data,
                    uiState.cachedUser,
                    remember(viewModel, onBack) { { viewModel.accessCallDone(onBack) } },
                    remember(viewModel) { { showShareDialog = true; viewModel.resetWxShareStatus() } },
                    remember(viewModel, onNavigateToWallet) { { viewModel.accessCallDone(onNavigateToWallet) } },
                    remember(viewModel, onNavigateToIncomeStats) { { viewModel.accessCallDone(onNavigateToIncomeStats) } },
                    remember(viewModel, onNavigateToInvitation) { { viewModel.accessCallDone(onNavigateToInvitation) } },
                    remember(viewModel, onNavigateToInviteRules) { { viewModel.accessCallDone(onNavigateToInviteRules) } },
                )
                // Declared after the content inside the Box, so it draws on top. It exists only
                // while data is present.
                if (showShareDialog) {
                    // Falls back through the available ids until one is not blank
                    val shareUid = data.userUid.takeIf { it.isNotBlank() }
                        ?: data.inviteCode.takeIf { it.isNotBlank() }
                        ?: data.shareInfo.userUid.takeIf { it.isNotBlank() }
                        ?: data.shareInfo.inviteCode

                    // Opening and closing both reset the WeChat share status, so a result from an
                    // earlier opening never shows as shared. Only status 1 counts as shared.
                    AgentShareOverlay(
                        wechatManager = viewModel.wechatManager,
                        info = data.shareInfo,
                        nickname = data.nickname,
                        userUid = shareUid,
                        wxShared = uiState.wxShareStatus == 1,
                        onClose = remember(viewModel) { { showShareDialog = false; viewModel.resetWxShareStatus() } },
                        onShareWechat = remember(viewModel) { { context: android.content.Context -> viewModel.shareToWechat(context) } },
                        onCopyDownloadLink = remember(viewModel, data, context) { { viewModel.copyDownloadLink(data, context) } },
                        onCopyInviteCode = remember(viewModel, context, data) { { viewModel.copyInviteCode(context, data) } },
                    )
                }
            }
            else -> {
                ErrorMessage(
                    text = uiState.errorMessage ?: "加载失败",
                    onRetry = remember(viewModel) { { viewModel.retry() } },
                )
            }
        }
    }
}

/**
 * Size and line height are both in sp, e.g. (14, Bold, 20) gives 14sp text on 20sp lines.
 */
fun createTextStyle(size: Int, weight: FontWeight, lineHeight: Int) = TextStyle(
    fontFamily = AppFonts.fontFamily,
    fontSize = size.sp,
    fontWeight = weight,
    lineHeight = lineHeight.sp,
)
