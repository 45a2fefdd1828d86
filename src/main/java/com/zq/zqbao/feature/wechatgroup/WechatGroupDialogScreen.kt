/*
 * Shows the WeChat group dialog as a dimmed full-screen overlay whose popup is drawn from the view
 * model's UI state. A keyed effect reacts to new error or toast messages. A save click goes to a
 * callback that holds the permission launcher and a shared URL holder. The permission answer reads
 * that holder and calls saveImage, which loads the QR on the IO dispatcher and shows the outcome
 * in a toast.
 */
package com.zq.zqbao.feature.wechatgroup

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel
import com.app.feature.novel.ShelfActionCallback
import com.zq.zqbao.feature.fuli.CloseIconDrawer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.compose.dispatch.ToastUtils

@Composable
fun CloseIconButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // One interaction source feeds both the press state and the click; with indication null, the
    // shrink is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // While pressed, the icon draws at 92 percent; scaling in the graphics layer leaves its layout
    // size unchanged.
    val scale = if (isPressed) 0.92f else 1f
    Canvas(
        modifier
            .graphicsLayer(scaleX = scale, scaleY = scale)
            .clickable(interactionSource = interactionSource, indication = null, onClick = { onClick() }),
        CloseIconDrawer(11)
    )
}

@Composable
fun WechatGroupDialogScreen(onBack: () -> Unit, viewModel: WechatGroupViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val uiState = viewModel.uiStateFlow.collectAsState()
    // Starts empty and is remembered across recompositions; the save callback and the permission
    // handler share this same state object, so whatever is stored here before the permission
    // answer is what gets saved.
    val saveImageUrl = remember { mutableStateOf("") }

    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = PermissionResultLambda(context = context, scope = scope, saveImageUrl = saveImageUrl)
    )

    // Keyed on both messages, so the effect restarts whenever either value changes, and the same
    // text again starts nothing new; the lambda gets the State object, so it reads current values.
    LaunchedEffect(uiState.value.errorMessage, uiState.value.toastMessage, ShowGroupToastLambda(context, viewModel, uiState, null) as suspend CoroutineScope.() -> Unit)

    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier.fillMaxSize().background(Color(0x99000000)).clickable(interactionSource = interactionSource, indication = null, onClick = { onBack() }),
        contentAlignment = Alignment.Center
    ) {
        // Each field is read from uiState.value here, so every new state recomposes the popup with
        // fresh values.
        WechatGroupPopup(
            loading = uiState.value.loading,
            saving = uiState.value.saving,
            qrCodeUrl = uiState.value.qrCodeUrl,
            alreadyRewarded = uiState.value.alreadyRewarded,
            rewardReceived = uiState.value.rewardReceived,
            onSaveClick = ShelfActionCallback(viewModel, uiState, scope, context, permissionLauncher, saveImageUrl) as () -> Unit,
            onCloseClick = onBack
        )
    }
}

@Composable
fun WechatGroupPopup(
    loading: Boolean,
    saving: Boolean,
    qrCodeUrl: String,
    alreadyRewarded: Boolean,
    rewardReceived: Boolean,
    onSaveClick: () -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier.fillMaxSize()) {
        WechatGroupPopupContent(loading, saving, alreadyRewarded, rewardReceived, onSaveClick, onCloseClick, qrCodeUrl)
    }
}

/**
 * Runs inside a launched coroutine; the load runs on the IO dispatcher, its result is taken as a
 * Boolean saved flag, and the toast is shown back on the caller's context.
 */
internal suspend fun saveImage(context: Context, qrUrl: String) {
    val saved = withContext(Dispatchers.IO, LoadQrCodeLambda(null, context, qrUrl) as suspend CoroutineScope.() -> Any?) as Boolean
    ToastUtils.show(context, 0, if (saved) "已保存到相册" else "保存失败")
}

/**
 * The storage permission's answer (below Android Q): granted saves the QR content kept in
 * [saveImageUrl] while the dialog was open; refused saves nothing and says so.
 */
class PermissionResultLambda(
    private val context: Context,
    private val scope: CoroutineScope,
    private val saveImageUrl: MutableState<String>,
) : (Boolean) -> Unit {
    override fun invoke(granted: Boolean) {
        if (granted) {
            val qrContent = saveImageUrl.value
            // The value is copied before launching, so a later change to the state does not change
            // which content this save uses.
            scope.launch { saveImage(context, qrContent) }
        } else {
            // A refusal only shows the failure toast; nothing is retried.
            ToastUtils.show(context, 0, "保存失败")
        }
    }
}
