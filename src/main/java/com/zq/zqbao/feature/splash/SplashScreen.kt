/*
 * Builds the splash page as Compose UI driven by two flows from SplashAdViewModel: load progress
 * and UI state. It finds the hosting Activity by unwrapping ContextWrappers and loads the app
 * icon. Three launched effects hand the view model, the activity and the collected states to
 * SplashAttachActivity, SplashNavigateAction and SplashWaitForStateCoroutine. The page draws a
 * stretched background, a bottom area with the icon and a progress bar, and a full-screen
 * AndroidView while the state is SplashShowingState.
 */
package com.zq.zqbao.feature.splash

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import app.theme.AppFonts
import com.zq.zqbao.feature.fuli.FuliSystemBarsEffect
import com.zq.zqbao.feature.fuli.SwitchLambda
import kotlin.math.roundToInt

@Composable
internal fun SplashBottomContent(
    drawable: Drawable,
    progress: Float,
) {
    BoxWithConstraints(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The named arguments progress and appIcon do not match this function's parameters, so
        // this call resolves to the other SplashBottomContent overload and does not recurse.
        SplashBottomContent(
            progress = progress,
            appIcon = drawable,
        )
    }
}

@Composable
fun SplashProgressContent(progress: Float, modifier: Modifier) {
    // Scales and clamps the fraction for the label only. For example, 0.456 gives 46, 1.2 gives
    // 120 and is clamped to 100, and a negative fraction gives 0.
    val percent = (progress * 100).roundToInt().coerceIn(0, 100)
    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Text(
            text = "更多小说正在加载...$percent%",
            modifier = Modifier.fillMaxWidth(),
            color = Color(0xFF8F8F99),
            fontSize = 14.sp,
            fontFamily = AppFonts.fontFamily,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(24.dp),
        ) {
            // This 9dp grey track is centred in the 24dp box and drawn first, so the indicator
            // layer below paints over it.
            Box(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(9.dp)
                    .clip(RoundedCornerShape(999.dp))
                    .background(Color(0xFFE9E9E9)),
            )
            
            BoxWithConstraints(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(24.dp),
            ) {
                // The indicator receives the raw progress fraction, not the clamped percent shown
                // in the text.
                with(SplashProgressIndicator(progressFraction = progress)) { invoke() }
            }
        }
    }
}

@Composable
fun SplashScreen(
    onNavigateNext: (Boolean) -> Unit,
    viewModel: SplashAdViewModel = hiltViewModel(),
) {
    // The State holders are kept as well as their delegated values, because
    // SplashWaitForStateCoroutine is given the holders themselves.
    val progressState = viewModel.progressFlow.collectAsState()
    val uiStateState = viewModel.uiStateFlow.collectAsState()
    val progress by progressState
    val uiState by uiStateState
    val context = LocalContext.current
    val activity = remember(context) {
        // Walks context, then baseContext, and so on until a context is not a ContextWrapper, and
        // keeps the first Activity found, or null if there is none.
        generateSequence(context) { (it as? ContextWrapper)?.baseContext }
            .filterIsInstance<Activity>()
            .firstOrNull()
    }
    val appInfo = remember(context) {
        context.packageManager.getApplicationIcon(context.applicationInfo)
    }

    // Keyed on activity, so this effect starts again only if the resolved activity changes.
    LaunchedEffect(activity) {
        SplashAttachActivity(viewModel, activity, null).invoke(this, null)
    }

    DisposableEffect(context) { FuliSystemBarsEffect(context, 2) }

    // A Unit key means this runs once while the screen stays in composition and is cancelled when
    // it leaves.
    LaunchedEffect(Unit) {
        SplashNavigateAction(viewModel, null).invoke(this, null)
    }

    // Any change to progress or uiState cancels the running coroutine and starts a new one with
    // the latest values.
    LaunchedEffect(progress, uiState) {
        SplashWaitForStateCoroutine(onNavigateNext, progressState, uiStateState, null).invoke(this, null)
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Image(
            painter = painterResource(id = R.mipmap.ic_splash_bg),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.FillBounds,
        )

        SplashBottomContent(
            drawable = appInfo,
            progress = progress,
        )
    }

    // Emitted after the background Box, so this view covers it. It is removed from composition as
    // soon as the state stops being SplashShowingState.
    if (uiState is SplashShowingState) {
        AndroidView(
            factory = { SwitchLambda(viewModel, 3).invoke(it) as View },
            modifier = Modifier.fillMaxSize(),
        )
    }
}
