/*
 * Handles pointer input with Compose tap detection, passing taps and long presses to
 * LabelTapCallback objects that each pair this handler's label with the matching callback.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

internal class TapGestureHandler(val onTap: (String) -> Unit, val label: String, val onLongPress: (String) -> Unit) : PointerInputEventHandler { override suspend fun PointerInputScope.invoke() = detectTapGestures(onLongPress = LabelTapCallback(0, label, onLongPress), onTap = LabelTapCallback(1, label, onTap)) }
