package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R

// Earnings and wallet screens, their panels and shared colours.
// Members of the rest of the file used here:
//   fun decoratedPage(icon: Int?, title: String, onBack: () -> Unit, subtitle: String, onAction: () -> Unit, enabled: Boolean, content: @Composable () -> Unit)
//   fun ErrorMessage(message: String, onRetry: () -> Unit)

private val backgroundColor = Color(0xFFFFCAA9)
private val accentColor = Color(0xFFF6EFEB)

@Composable
fun AgentEarningsScreen(
    onBack: () -> Unit,
    onDailyBillClick: (String) -> Unit,
    viewModel: AgentEarningsViewModel = hiltViewModel()
) {
    val uiState by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the page-enter call runs once each time this screen enters composition,
    // not on every recomposition.
    LaunchedEffect(Unit) {
        EarningsPageEnterLambda(viewModel)
    }
    Box(
        modifier = Modifier.fillMaxSize().background(backgroundColor),
        contentAlignment = Alignment.TopStart
    ) {
        // Loading is checked first, so any stats already held are hidden while a reload runs. The
        // error view shows only when not loading and no stats exist; a null errorMessage falls
        // back to the generic text.
        when {
            // Aligned to the centre on its own, overriding the Box's TopStart default.
            uiState.isLoading -> CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center))
            uiState.incomeStats != null -> {
                // The branch condition has already ruled out null here.
                val stats = uiState.incomeStats!!
                decoratedPage(
                    icon = R.drawable.image15,
                    title = "收益明细",
                    onBack = { BackAction(viewModel = viewModel, onBack = onBack) }
                ) {
                    AgentEarningsPageContent(
                        stats = stats,
                        viewModel = viewModel,
                        onDailyBillClick = onDailyBillClick,
                        uiState = uiState
                    )
                }
            }
            else -> ErrorMessage(
                message = uiState.errorMessage ?: "加载失败",
                onRetry = { RetryAction(viewModel = viewModel) }
            )
        }
    }
}

@Composable
fun WalletBalanceCard(
    onBalanceClick: () -> Unit,
    onRecordsClick: () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = cardColor
    ) {
        WalletBalanceCardContent(
            onBalanceClick = onBalanceClick,
            onRecordsClick = onRecordsClick
        )
    }
}

@Composable
fun AgentGoldenPanel(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    // Same 20 dp corner radius as the wallet cards, so panels and cards line up visually.
    val radius = 20.dp
    val shape = RoundedCornerShape(radius)
    // The clip keeps child content inside the rounded corners; the background is given the same
    // shape so the gradient has matching corners.
    Box(
        modifier = modifier
            .clip(shape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(accentColor2, accentColor3)
                ),
                shape = shape
            ),
        contentAlignment = alignment
    ) {
        content()
    }
}

@Composable
fun WalletIncomeCard(
    onDetailsClick:  () -> Unit
) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = cardColor
    ) {
        WalletIncomeCardContent(
            onDetailsClick = onDetailsClick
        )
    }
}

@Composable
fun AgentGradientPanel(
    modifier: Modifier = Modifier,
    alignment: Alignment = Alignment.TopStart,
    content: @Composable BoxScope.() -> Unit
) {
    val radius = 20.dp
    val shape = RoundedCornerShape(radius)

    // Clip, then background, then border: the white outline is drawn over the gradient and follows
    // the same 20 dp rounded shape.
    Box(
        modifier = modifier
            .clip(shape)
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(primaryColor, gradientEnd)
                ),
                shape = shape
            )
            .border(
                width = 1.dp,
                color = Color.White,
                shape = shape
            ),

        contentAlignment = alignment
    ) {
        content()
    }
}
