/*
 * Wraps a FrameLayout as a one-argument callback. Kind 0 takes a DisposableEffectScope and returns
 * a DisposeHandler for the layout, and any other kind takes a Context and returns the layout
 * itself.
 */
package com.zq.zqbao.feature.caipumine

import android.content.Context
import android.widget.FrameLayout

import androidx.compose.runtime.DisposableEffectScope

import com.app.feature.novel.DisposeHandler

class FrameLayoutCallback(
    val layout: FrameLayout,
    val kind: Int,
) : (Any) -> Any {
    override fun invoke(arg: Any): Any = when (kind) {
        0 -> {
            arg as DisposableEffectScope
            DisposeHandler(layout, 1)
        }
        else -> {
            arg as Context
            layout
        }
    }
}
