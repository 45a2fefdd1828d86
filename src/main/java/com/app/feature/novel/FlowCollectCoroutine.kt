/*
 * Forwards every value from the view model's events flow to a StateCollector built from the
 * context and the two states.
 */
package com.app.feature.novel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.di.StateCollector

suspend fun FlowCollectCoroutine(
    playerViewModel: NovelViewModel,
    context: Context,
    pageState: State<*>,
    loadingState: MutableState<*>
): Nothing {
    playerViewModel.events.collect(StateCollector(context, pageState, loadingState))
}
