/*
 * Shows a task sheet over a semi-transparent dark scrim that fills the screen. Once composed, a
 * one-shot effect runs SetStateTrueLambda on sheetVisible. The sheet's AnimatedVisibility reads
 * sheetVisible.value to decide when to slide and fade the sheet in at the bottom. Tapping the
 * scrim calls onDismiss, while the sheet's own callbacks are wired to onConfirm, onCancel,
 * onSelect, onBack and the activity launcher.
 */
package com.zq.zqbao.feature.fuli

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.app.feature.novel.ItemMapper

@Composable
internal fun CommentTaskSheetContent2(
    interactionSource: MutableInteractionSource,
    onDismiss: () -> Unit,
    sheetVisible: MutableState<Boolean>,
    contentInteractionSource: MutableInteractionSource,
    sheetTask: FuliTaskState,
    onConfirm: () -> Unit,
    onCancel: () -> Unit,
    activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    onSelect: (Int) -> Unit,
    onBack: () -> Unit
) {
    // Keyed on Unit, so the effect starts once when this composable enters composition and is not
    // restarted by recomposition.
    LaunchedEffect(Unit) {
        SetStateTrueLambda(sheetVisible).run()
    }

    // The click on the scrim shows no ripple because indication is null.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x70000000))
            .clickable(interactionSource = interactionSource, indication = null, onClick = onDismiss),
        contentAlignment = Alignment.TopStart
    ) {
        AnimatedVisibility(
            visible = sheetVisible.value,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = slideInVertically(initialOffsetY = ItemMapper(18)) + fadeIn()
        ) {
            // Callbacks are passed under different names: onConfirm becomes onDismiss, onCancel
            // becomes onRetry and onBack becomes onAction.
            CommentTaskSheetContent(
                interactionSource = contentInteractionSource,
                sheetState = sheetTask,
                onDismiss = onConfirm,
                onRetry = onCancel,
                activityLauncher = activityLauncher,
                onSelect = onSelect,
                onAction = onBack,
            )
        }
    }
}
