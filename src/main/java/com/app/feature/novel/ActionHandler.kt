/*
 * Adapts a no-argument action to a one-argument callback; kinds 0 to 3 cast the argument, run the
 * action and return Unit, others return its result.
 */
package com.app.feature.novel

import androidx.compose.foundation.text.KeyboardActionScope

class ActionHandler(private val kind: Int, private val action: () -> Any?) : (Any?) -> Any? { override fun invoke(p1: Any?): Any? = when (kind) { 0 -> { (p1 as KeyboardActionScope); action(); Unit } ; 1 -> { (p1 as Boolean); action(); Unit } ; 2 -> { (p1 as KeyboardActionScope); action(); Unit } ; 3 -> { (p1 as KeyboardActionScope); action(); Unit } ; else -> action() } }
