package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.data.remote.model.AgentWalletDetailItem
import app.ui.text.AppText

@Composable
fun AgentRuleDialogScreen(onBack: () -> Unit, viewModel: AgentRuleViewModel = hiltViewModel()) {
    val state by viewModel.uiState.collectAsState()
    // Keyed on Unit, so the rule loads once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.load()
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x99000000)),
        contentAlignment = Alignment.Center,
    ) {
        // Order matters: a load in progress hides any earlier rule, and the error view shows
        // whenever loading has ended without a rule.
        when {
            state.isLoading -> {
                CircularProgressIndicator()
            }

            state.rule != null -> {
                // The state is read through a delegate, so the null check above does not
                // smart-cast and the rule must be unwrapped again.
                val rule = state.rule!!
                val title = rule.title
                // A blank or whitespace-only confirm text falls back to the default label.
                val confirm = rule.confirmText.ifBlank { "我知道了" }
                OverlayInfoCard(
                    title = title,
                    dismissible = true,
                    confirmText = confirm,
                    onConfirm = {
                        viewModel.acknowledgeRule()
                        onBack()
                    },
                    dialogWidth = 215.dp,
                    dialogHeightRatio = 325.dp,
                    maxDialogWidth = 300.dp,
                    horizontalPadding = 10.dp,
                    verticalPadding = 10.dp,
                    titleTopPadding = 24.dp,
                    contentTopPadding = 25.dp,
                    buttonHorizontalPadding = 16.dp,
                    buttonHeight = 45.dp,
                ) {
                    AgentRuleListContent(rule = rule)
                }
            }

            else -> {
                ErrorMessage(state.errorMessage ?: "加载失败", viewModel::load)
            }
        }
    }
}

// An explicit direction wins; otherwise withdrawals and negative amounts count as outgoing.
fun walletSign(item: AgentWalletDetailItem): String {
    // Whitespace is trimmed, so " - " counts as explicit; an empty direction with amount -5.0
    // gives "-", and 0.0 on a non-withdrawal gives "+".
    return when (item.direction.trim()) {
        "+" -> "+"
        "-" -> "-"
        else -> if (item.recordKind == "withdraw" || item.amount < 0.0) "-" else "+"
    }
}

@Composable
fun AgentTab(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    Column(
        modifier = Modifier.clickable { onClick() },
    ) {
        AppText(
            text = label,
            style = createTextStyle(
                if (selected) 18 else 16,
                if (selected) FontWeight.Bold else FontWeight.Medium,
                if (selected) 20 else 18,
            ),
            color = Color.White.copy(alpha = if (selected) 1f else 0.72f),
        )
        Spacer(modifier = Modifier.height(6.dp))
        // The underline is only added when selected, so an unselected tab's column is shorter.
        if (selected) {
            Box(
                modifier = Modifier
                    .width(38.dp)
                    .height(5.dp)
                    .background(
                        Brush.horizontalGradient(
                            listOf(Color(0xFFFFB685), accentColor3),
                        ),
                        RoundedCornerShape(3.dp),
                    ),
            )
        }
    }
}

val accentColor = Color(0xFFFFCAA9)
