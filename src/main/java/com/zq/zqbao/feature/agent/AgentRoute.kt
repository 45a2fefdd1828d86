package com.zq.zqbao.feature.agent

import androidx.compose.runtime.Composable
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import app.compose.dispatch.ComposeLambdaDispatcher

/**
 * The referral centre's own navigation host. Its pages (agent/home, agent/invitation,
 * agent/income-stats, agent/wallet, agent/wallet-details, agent/earnings,
 * agent/daily-income?date=, agent/rules) are registered by ComposeLambdaDispatcher kind 16, each
 * drawn by AgentNavContent; the host opens at startDestination, and backing out of the page it
 * opened with calls onExit.
 */
@Composable
fun AgentRoute(onExit: () -> Unit, startDestination: String = "agent/home") {
    val navController = rememberNavController()
    NavHost(navController = navController, startDestination = startDestination) {
        ComposeLambdaDispatcher(16, onExit, navController).invoke(this)
    }
}
