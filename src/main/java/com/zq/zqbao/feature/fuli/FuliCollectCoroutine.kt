package com.zq.zqbao.feature.fuli

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * One collector instance receives every event, so the callbacks and states captured here stay
 * fixed for the whole collection.
 */
suspend fun FuliCollectCoroutine(
    viewModel: FuliViewModel,
    context: Context,
    content: Function2<*, *, Unit>,
    onClickFirst: Function0<Unit>,
    onClickSecond: Function0<Unit>,
    onClickThird: Function0<Unit>,
    onClickFourth: Function0<Unit>,
    onClickFifth: Function0<Unit>,
    onClickSixth: Function0<Unit>,
    onClickSeventh: Function0<Unit>,
    stateFirst: MutableState<Boolean?>,
    stateSecond: MutableState<Boolean?>,
    stateThird: MutableState<Boolean?>,
) {
    // collect suspends until this flow completes; cancelling the calling coroutine is what stops
    // event handling.
    viewModel.taskEventFlow.flow.collect(
        JumpActionCollector(
            context = context,
            viewModel = viewModel,
            content = content,
            onClickFirst = onClickFirst,
            onClickSecond = onClickSecond,
            onClickThird = onClickThird,
            onClickFourth = onClickFourth,
            onClickFifth = onClickFifth,
            onClickSixth = onClickSixth,
            onClickSeventh = onClickSeventh,
            stateFirst = stateFirst,
            stateSecond = stateSecond,
            stateThird = stateThird,
        ),
    )
}
