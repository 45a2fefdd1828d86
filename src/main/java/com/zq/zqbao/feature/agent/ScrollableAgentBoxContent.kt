/*
 * Lays out a vertically scrolling column with a wallet income card above a wallet balance card,
 * padded 16dp at the sides, AgentPageTopPadding on top and 24dp at the bottom.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ScrollableAgentBoxContent {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // verticalScroll comes before the padding, so the padding lies inside the scrolled content
        // and moves with it rather than staying as a fixed inset.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(
                    top = AgentPageTopPadding,
                    bottom = 24.dp,
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // remember keeps each lambda instance the same across recompositions, so the cards
            // receive unchanged parameters.
            WalletIncomeCard(remember { {} })
            Spacer(modifier = Modifier.height(14.dp))
            WalletBalanceCard(
                remember { {} },
                remember { {} },
            )
        }
    }
}
