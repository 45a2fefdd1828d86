package com.zq.zqbao.feature.eat

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * The eat page's lifecycle observer (EatScreen's DisposableEffect): back on the page (for example
 * after a rewarded video) the page is fetched again a second later; leaving it stops that refresh.
 */
class EatLifecycleObserver(private val viewModel: EatViewModel) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                viewModel.refreshJob?.cancel()
                viewModel.refreshJob = viewModel.viewModelScope.launch { EatDelayedRefresh(0L, viewModel) }
            }
            Lifecycle.Event.ON_PAUSE -> EatActionCallback(viewModel, 0).invoke()
            else -> Unit
        }
    }
}
