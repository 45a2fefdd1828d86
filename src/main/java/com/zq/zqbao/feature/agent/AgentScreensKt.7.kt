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
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.hilt.navigation.compose.hiltViewModel
import java.util.Locale

val AccentColor = Color(0xFFFFCAA9)
val AccentColor2 = Color(0xFFF6EFEB)

@Composable
fun AgentIncomeStatsScreen(
    onBack: () -> Unit,
    onDailyBillClick: (String) -> Unit,
    viewModel: AgentIncomeStatsViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    // The state object itself goes to the content so it can open the dialog, while this screen
    // reads and clears the same flag.
    val showExplainState = remember { mutableStateOf(false) }
    var showExplain by showExplainState
    LaunchedEffect(Unit) {
        viewModel.events.collect { }
    }
    Box(modifier = Modifier.fillMaxSize().background(AccentColor), contentAlignment = Alignment.TopStart) {
        val data = uiState.data
        when {
            // Loading is checked first, so a reload hides any data already present until it
            // finishes.
            uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            data != null -> {
                decoratedPage(
                    title2 = "收益统计",
                    onAction = onBack,
                    showBack = true
                ) {
                    AgentIncomeStatsContent(
                        data = data,
                        viewModel = viewModel,
                        onDailyBillClick = onDailyBillClick,
                        showExplain = showExplainState
                    )
                }
                if (showExplain) {
                    // With the flag set but no explain text, nothing is drawn and the flag stays
                    // true.
                    uiState.explain?.let { explain ->
                        ExplainDialog(
                            title = explain.title,
                            content = explain.content,
                            confirmText = explain.confirmText,
                            onConfirm = {
                                showExplain = false
                            }
                        )
                    }
                }
            }
            else -> ErrorMessage(message = uiState.errorMessage ?: "加载失败", onRetry = { viewModel.accept(AgentAction.Load) })
        }
    }
}

/**
 * Drops trailing fractional zeros from Double.toString, e.g. 12.50 gives "12.5" and 5.0 gives "5".
 */
fun formatRate(value: Double): String {
    var text = value.toString()
    // The dot check keeps whole digits safe; without it "100" would lose its zeros.
    if (text.contains('.')) {
        text = text.trimEnd('0').trimEnd('.')
    }
    return text
}

@Composable
fun AgentInvitationScreen(
    onBack: () -> Unit,
    onShowRules: () -> Unit,
    viewModel: AgentInvitationViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    LaunchedEffect(Unit) {
        viewModel.events.collect { }
    }
    Box(modifier = Modifier.fillMaxSize().background(AccentColor).agentSwipeBack(onBack = onBack), contentAlignment = Alignment.TopStart) {
        val data = uiState.data
        when {
            uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            data != null -> {
                decoratedPage(
                    title2 = "我的邀请",
                    onAction = onBack,
                    subtitle = "邀请说明",
                    onSubAction = onShowRules,
                    showBack = true
                ) {
                    AgentDecoratedPageContent(uiState = uiState, data = data, viewModel = viewModel)
                }
            }
            else -> ErrorMessage(message = uiState.errorMessage ?: "加载失败", onRetry = { viewModel.accept(AgentAction.Load) })
        }
    }
}

/**
 * Surrounding spaces are ignored; "0", signs and decimal points are rejected.
 */
fun isPositiveInteger(value: String): Boolean {
    val text = value.trim()
    return text.isNotBlank() && text.all { it.isDigit() } && text != "0"
}

/**
 * Locale.US keeps '.' as the separator whatever the device locale, e.g. 3.14159.format(2) gives
 * "3.14".
 */
fun Double.format(digits: Int) = String.format(Locale.US, "%.${digits}f", this)

@Composable
fun AgentPageBackground(modifier: Modifier) {
    // The accent fades to AccentColor2 by 30% of the height and stays flat below.
    val gradient = Brush.verticalGradient(
        0.0f to AccentColor,
        0.12f to Color(0xFFFFD6C0),
        0.3f to AccentColor2,
        1.0f to AccentColor2
    )
    Box(modifier = modifier.background(gradient))
}
