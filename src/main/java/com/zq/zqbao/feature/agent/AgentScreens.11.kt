package com.zq.zqbao.feature.agent

import android.content.Context
import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.data.remote.model.AgentDailyIncomeSummary
import kotlinx.coroutines.flow.collectLatest

@Composable
fun AgentWalletScreen(
    onBack: () -> Unit,
    onNavigateToWalletDetails: () -> Unit,
    viewModel: CashWithdrawViewModel = hiltViewModel()
) {
    val state by viewModel.uiStateFlow.collectAsState()
    val authState by viewModel.authInfoFlow.collectAsState()
    val context = LocalContext.current
    // This stays null until the user taps a type. Once set, it takes priority over the ViewModel's
    // selection, but only while that type still exists in methodTypes.
    var localSelectedType by remember { mutableStateOf<Int?>(null) }
    
    // 动态提取 methodTypes
    val methodTypes = remember(state.paymentMethods) {
        // distinct keeps one entry per type even if several methods share a type.
        state.paymentMethods.map { it.type }.distinct()
    }

    // 一律由 methodTypes 推算有效 type：用户选了合法 type 用它；否则取列表第一个（有数据时）或 0（空时）
    val selectedType = remember(localSelectedType, state.selectedMethodType, methodTypes) {
        (localSelectedType ?: state.selectedMethodType).takeIf { it in methodTypes } ?: methodTypes.firstOrNull() ?: 0
    }

    val options = remember(state.paymentMethods, selectedType) {
        state.paymentMethods.find { it.type == selectedType }?.options ?: emptyList()
    }

    // 当 selectedType 变化时，自动选中该 type 的第一个选项
    LaunchedEffect(selectedType, methodTypes) {
        // A selectedType of 0 is the fallback used when there are no payment methods, so no option
        // is auto-selected.
        if (selectedType != 0) {
            val targetMethod = state.paymentMethods.find { it.type == selectedType }
            if (targetMethod != null && targetMethod.options.isNotEmpty()) {
                // Only the first option of the active type is picked. This effect reads
                // paymentMethods when it starts but is not keyed on it, so option changes within
                // an unchanged set of types do not re-run it.
                viewModel.updateSelection(selectedType, targetMethod.options.first().id)
            }
        }
    }

    // 订阅自定义晋升路由效果流
    LaunchedEffect(Unit) {
        // collectLatest cancels handling of an earlier route when a new one arrives. Routes other
        // than Layer1 and Layer2 are ignored.
        viewModel.promotionEffectFlow.collectLatest { route ->
            if (route == AgentPromotionRoute.Layer1) {
                context.startActivity(Intent(context, AgentLayer1PromotionActivity::class.java))
            } else if (route == AgentPromotionRoute.Layer2) {
                context.startActivity(Intent(context, AgentLayer2PromotionActivity::class.java))
            }
        }
    }

    // 订阅自定义提现领奖效果流
    LaunchedEffect(Unit) {
        viewModel.rewardTaskEffectFlow.collectLatest { route ->
            val intent = Intent(context, AgentLayer3PromotionActivity::class.java).apply {
                putExtra(AgentLayer3PromotionActivity.EXTRA_AWARD_AMOUNT, route.amountText)
                putExtra(AgentLayer3PromotionActivity.EXTRA_AWARD_REQUIRED_INVITES, route.requiredInvites)
            }
            context.startActivity(intent)
        }
    }

    // 收到授权信息后交给 ViewModel 处理
    LaunchedEffect(authState) {
        // Handling is followed by clearAuthInfo so each auth result is acted on only once. The
        // cleared null value restarts this effect, which then returns early.
        val authInfo = authState ?: return@LaunchedEffect
        viewModel.handleAuthInfo(context, authInfo)
        viewModel.clearAuthInfo()
    }

    // 进入页面时加载钱包数据
    LaunchedEffect(Unit) {
        // Keyed on Unit, so this runs once per entry into composition. Retries go through the
        // error view's onRetry.
        viewModel.load()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        when {
            state.isLoading -> {
                CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            }
            // Loading is checked first, so a spinner hides any error left from an earlier attempt.
            state.errorMessage != null -> {
                ErrorMessage(
                    message = state.errorMessage ?: "加载失败",
                    onRetry = { viewModel.load() }
                )
            }
            else -> {
                // The arguments are positional, so their order must match PromotionWalletPage's
                // parameter list exactly.
                PromotionWalletPage(
                    {
                        viewModel.trackEvent(
                            eventType = "wallet_back",
                            extraData = mapOf("source" to "wallet_page")
                        )
                        onBack()
                    },
                    {
                        viewModel.trackEvent(
                            eventType = "wallet_detail_open",
                            extraData = mapOf("source" to "wallet_page")
                        )
                        onNavigateToWalletDetails()
                    },
                    state.withdrawableAmount,
                    state.paymentMethods,
                    options,
                    state.selectedOptionId,
                    selectedType,
                    { localSelectedType = it },
                    { viewModel.updateSelection(selectedType, it) },
                    state.isSubmitting,
                    { viewModel.submitWithdraw(selectedType) }
                )
            }
        }
    }
}

@Composable
fun DailyBillSection(
    lines: List<AgentWalletDetailItem>,
    title: String,
    onBillClick: (AgentWalletDetailItem) -> Unit
) {
    AgentGradientPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .height(438.dp),
        alignment = null
    ) {
        DailyBillListPanel(
            lines = lines,
            title = title,
            onBillClick = onBillClick
        )
    }
}

@Composable
fun DailyIncomeSummaryCard(summary: AgentDailyIncomeSummary?) {
    AgentGoldenPanel(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 2.dp)
            .requiredHeight(145.dp),
        alignment = null
    ) {
        DailyIncomeSummaryContent(summary = summary)
    }
}

@Composable
fun EarningsHeroCard(
    totalEarnings: Double,
    todayIncome: Double,
    yesterdayIncome: Double
) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        shape = RoundedCornerShape(20.dp),
        color = cardColor
    ) {
        EarningsHeroContent(
            totalEarnings = totalEarnings,
            todayIncome = todayIncome,
            yesterdayIncome = yesterdayIncome
        )
    }
}

private val peachColor = Color(0xFFFFCAA9)
private val cardColor = Color(0xFFFFFFFF)
private val primaryColor = Color(0xFF6C3BFF)
private val accentColor = Color(0xFFFFC044)
private val accentColor3 = Color(0xFF1B74FF)
private val slateColor = Color(0xFF1D3240)
