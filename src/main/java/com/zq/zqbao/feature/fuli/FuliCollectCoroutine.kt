/*
 * Suspends while the view model's _event flow is being collected, and passes every event to one
 * JumpActionCollector built from the context, view model, content callback, seven click callbacks
 * and three mutable states.
 */
package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.runtime.MutableState
import com.zq.zqbao.data.remote.model.FuliTaskItem

suspend fun FuliCollectCoroutine(
    viewModel: FuliViewModel,
    context: Context,
    content: (String, String) -> Unit,
    onClickFirst: Function0<Unit>,
    onClickSecond: Function0<Unit>,
    onClickThird: Function0<Unit>,
    onClickFourth: Function0<Unit>,
    onClickFifth: Function0<Unit>,
    onClickSixth: Function0<Unit>,
    onClickSeventh: Function0<Unit>,
    stateFirst: MutableState<String?>,
    stateSecond: MutableState<FuliTaskItem?>,
    stateThird: MutableState<Boolean>,
) {
    // A single collector instance handles every event. The three states it holds are therefore
    // shared across events, and this call returns only when the flow ends or the coroutine is
    // cancelled.
    viewModel._event.collect(
        JumpActionCollector(
            context,
            viewModel,
            content,
            onClickFirst,
            onClickSecond,
            onClickThird,
            onClickFourth,
            onClickFifth,
            onClickSixth,
            onClickSeventh,
            stateFirst,
            stateSecond,
            stateThird,
        ),
    )
}
