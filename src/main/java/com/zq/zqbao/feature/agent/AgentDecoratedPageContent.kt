/*
 * Renders the agent invitation page body: a stats card, then a fixed-height panel with a tab bar
 * above the list for the selected tab. The invitation data and the view model are fixed at
 * construction. The selected tab is read from the observed uiState, so changing tabs recomposes
 * the panel height and swaps which list is shown.
 */
package com.zq.zqbao.feature.agent

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.support.clipRounded
import com.zq.zqbao.data.remote.model.AgentInvitationResponse

/**
 * uiState is kept as a Compose State, so each read of its value inside Content subscribes that
 * scope to changes.
 */
class AgentDecoratedPageContent(
    private val invitation: AgentInvitationResponse,
    private val uiState: State<AgentInvitationUiState>,
    private val viewModel: AgentInvitationViewModel,
) {

    /**
     * Declared as a BoxScope extension, so callers must invoke it from inside a Box content
     * lambda.
     */
    @Composable
    fun BoxScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = AgentPageTopPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            InvitationStatsCard(invitation.stats)

            // Tab 0 gets a 372dp panel and any other index gets 304dp; with tab 1, the inner white
            // box takes 240dp of that plus 5dp of top padding.
            val panelHeight: Int = if (uiState.value.selectedTab == 0) 372 else 304
            AgentGoldenPanel(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .padding(top = 14.dp)
                .height(panelHeight.dp)) {
                Column(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The callback is remembered against the view model, so the tab bar receives
                    // the same lambda across recompositions.
                    InvitationTabBar(
                        modifier = Modifier.padding(start = 14.dp, top = 14.dp, end = 14.dp),
                        selectedIndex = uiState.value.selectedTab,
                        onSelect = remember(viewModel) { { index: Int -> viewModel.selectTab(index) } },
                    )

                    // Only index 0 takes this branch; every other value, including out-of-range
                    // ones, shows the second list.
                    if (uiState.value.selectedTab == 0) {
                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            contentPadding = PaddingValues(
                                start = 12.dp,
                                top = 5.dp,
                                end = 12.dp,
                                bottom = 12.dp,
                            ),
                            verticalArrangement = Arrangement.spacedBy(14.dp),
                            content = remember(invitation, uiState, viewModel) {
                                // The keys are the State holder, not its value, so the builder is
                                // rebuilt only when one of these objects changes; it receives the
                                // State itself so it can read current values.
                                invitationLazyListBuilder(0, invitation, viewModel, uiState)
                            },
                        )
                    } else {
                        // The second tab's list scrolls inside this fixed 240dp rounded white card
                        // instead of filling the panel.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(start = 12.dp, top = 5.dp, end = 12.dp)
                                .height(240.dp)
                                .clipRounded(8f)
                                .background(Color.White),
                            contentAlignment = Alignment.TopStart,
                        ) {
                            LazyColumn(
                                modifier = Modifier.fillMaxSize(),
                                contentPadding = PaddingValues(top = 2.dp),
                                content = remember(invitation, uiState, viewModel) {
                                    invitationLazyListBuilder(1, invitation, viewModel, uiState)
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}
