/*
 * Hosts the walker page: it collects WalkerViewModel's uiState and passes it, with the callbacks
 * and rule texts, to WalkerStatePageContent. Lifecycle start and stop events go to the view model,
 * and permission or settings results return to it through launchers. The view model asks for a
 * permission flow by setting fallbackPermissionType and a new fallbackRequestId. The screen
 * launches that flow and then consumes the id.
 */
package com.zq.zqbao.feature.walker

import android.Manifest
import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import com.zq.zqbao.feature.eat.ActionCallback
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.window.DialogProperties
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.PermissionController
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import kotlinx.coroutines.CoroutineScope

@Composable
fun WalkerScreen(
    onBack: () -> Unit,
    onClose: () -> Unit,
    viewModel: WalkerViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Null when the context is not an Activity; the battery-optimization request is then skipped
    // and onRewardVideoClick receives null.
    val activity = context as? Activity

    // The State object is kept alongside the delegated value so the effect blocks can read the
    // current state instead of a captured snapshot.
    val state = viewModel.uiState.collectAsState()
    val uiState by state

    // Both permission launchers share one callback type and are told apart by the index 0 or 1;
    // remember(viewModel) keeps each callback stable across recompositions.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
       onResult = remember(viewModel) { SensorPermissionCallback(viewModel, 0) }
    )

    val healthConnectPermissionLauncher = rememberLauncherForActivityResult(
        contract = PermissionController.createRequestPermissionResultContract(),
       onResult = remember(viewModel) { SensorPermissionCallback(viewModel, 1) }
    )

    val healthConnectSettingsLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
       onResult = remember(viewModel) { { viewModel.onHealthConnectSettingsReturned() } }
    )

    // The observer is attached again if lifecycleOwner or viewModel changes, and onDispose removes
    // the old one so events are never forwarded twice.
    DisposableEffect(lifecycleOwner, viewModel) {
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> viewModel.onScreenStarted()
                Lifecycle.Event.ON_STOP -> viewModel.onScreenStopped()
                else -> Unit
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Restarts each time errorMessage changes, including a change back to an earlier value.
    LaunchedEffect(uiState.errorMessage, block = WalkerToastEffect(state, context, null) as suspend CoroutineScope.() -> Unit)

    // The ad-loading overlay follows rewardVideoLoading and is closed when the page leaves.
    LaunchedEffect(uiState.rewardVideoLoading, block = WalkerRewardAdEffect(state, null) as suspend CoroutineScope.() -> Unit)

    DisposableEffect(Unit) {
        WalkerRewardAdDisposable()
    }

    // Keyed on the request id rather than the type, so asking for the same permission twice still
    // relaunches. The id is read first so the matching request is consumed.
    LaunchedEffect(uiState.fallbackRequestId) {
        val requestId = uiState.fallbackRequestId
        when (uiState.fallbackPermissionType) {
             FALLBACK_PERMISSION_ACTIVITY -> healthConnectPermissionLauncher.launch(viewModel.healthConnectPermissionSet())
            FALLBACK_PERMISSION_BODY_SENSORS -> permissionLauncher.launch(Manifest.permission.BODY_SENSORS)
            // With no Activity nothing is launched, but the request is still consumed below, so it
            // does not fire again.
            FALLBACK_PERMISSION_BATTERY_OPTIMIZATION -> activity?.let { viewModel.requestIgnoreBatteryOptimizations(it) }
            FALLBACK_PERMISSION_HEALTH_CONNECT_SETTINGS -> {
                val intent = Intent(HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
                healthConnectSettingsLauncher.launch(intent)
            }
        }
        // Runs for every type, including unknown ones, which launch nothing.
        viewModel.consumeFallbackPermissionType(requestId)
    }

    // Rebuilt only when viewModel, onBack or activity changes, so the page content gets stable
    // callbacks between recompositions.
    val actions = remember(viewModel, onBack, activity) {
        // Java takes the callbacks by position: back, income, rules, primary, overlay dismiss,
        // reward video, reward dismiss. The WalkerActionFunction case index picks the handler.
        fun action(name: String, caseIndex: Int) =
            WalkerActionFunction(0, viewModel, WalkerViewModel::class.java, name, "$name()V", 0, caseIndex)
        WalkerActions(
            ActionCallback {
                viewModel.dismissOverlay()
                onBack()
            },
            action("showIncomeDialog", 1),
            action("showRulesDialog", 2),
            action("onPrimaryAction", 3),
            action("dismissOverlay", 4),
            ActionCallback { viewModel.onRewardVideoClick(activity) },
            action("dismissRewardDialog", 5)
        )
    }

    // Dismissing outside the buttons calls handleWechatBindDialog. The confirm and dismiss buttons
    // are built by WalkerScreenButtonContent with indices 3 and 0.
    if (uiState.shouldShowWechatBindDialog) {
        val dismissWechatBindDialog = remember(viewModel) { viewModel::handleWechatBindDialog }
        AlertDialog(
            onDismissRequest = dismissWechatBindDialog,
          confirmButton = { WalkerScreenButtonContent(viewModel, 3).invoke(currentComposer, 0) },
         dismissButton = { WalkerScreenButtonContent(viewModel, 0).invoke(currentComposer, 0) },
            title = { WechatBindDialogTitle() },
          text = { WechatBindDialogText() },
            properties = DialogProperties(decorFitsSystemWindows = false)
        )
    }

    // Uses the same builder with indices 1 and 2, and outside dismissal withdraws the
    // motion-permission request.
    if (uiState.shouldShowMotionPermissionDialog) {
        val dismissMotionPermissionDialog = remember(viewModel) { viewModel::dismissMotionPermissionRequest }
        AlertDialog(
            onDismissRequest = dismissMotionPermissionDialog,
           confirmButton = { WalkerScreenButtonContent(viewModel, 1).invoke(currentComposer, 0) },
            dismissButton = { WalkerScreenButtonContent(viewModel, 2).invoke(currentComposer, 0) },
             text = { MotionPermissionDialogText() },
          properties = DialogProperties(decorFitsSystemWindows = false)
        )
    }

    val pageState = uiState
    val rulesData = viewModel.activePageResponse?.rules
    // The built-in rules are used only when the response has no rules list or an empty one.
    val rules = if (rulesData.isNullOrEmpty()) {
        listOf(
            WalkerRuleItem("1. 每日走路步数以当日00:00至次日00:00累计为准。"),
            WalkerRuleItem("2. 每日达到步数要求后可兑换金币，兑换时间为晚上19:00后。"),
            WalkerRuleItem("3. 每次兑换需消耗当日步数，兑换后当日不可再次兑换。"),
            WalkerRuleItem("4. 看视频翻倍奖励每日仅可触发一次。"),
            WalkerRuleItem("5. 金币将在兑换后自动发放至您的账户。"),
            WalkerRuleItem("6. 本活动最终解释权归平台所有。")
        )
    } else {
        // Rules without content are dropped: three rules with one null content give two items. If
        // every content is null, the result is an empty list, not the built-in rules.
        rulesData.mapNotNull { rule -> rule.content?.let(::WalkerRuleItem) }
    }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Only the rule strings are passed on, and the content is invoked with the
        // BoxWithConstraints scope as its receiver.
        WalkerStatePageContent(actions, pageState, rules.map { it.text })(this)
    }
}
