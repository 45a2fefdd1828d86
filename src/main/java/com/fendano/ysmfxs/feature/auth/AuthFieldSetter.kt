/*
 * A single-argument callable that writes its input into one MutableState, with mode choosing how
 * the input is cast, filtered, truncated or checked before the write. Some modes overwrite the
 * state unconditionally, while others compare against or copy from the current value first.
 */
package com.fendano.ysmfxs.feature.auth

import app.ads.SelfRenderFeedAdData
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.unit.IntSize
import com.app.feature.novel.ChapterCoinReward
import com.zq.zqbao.feature.food.FoodDialogState

internal class AuthFieldSetter(
    private val state: MutableState<Any?>,
    private val mode: Int,
) : (Any?) -> Unit {
    override fun invoke(p: Any?) {
        when (mode) {
            // Keeps digits only, then at most 11, for example "138-0013-80001" becomes
            // "13800138000".
            0 -> state.value = (p as String).filter { it.isDigit() }.take(11)
            1 -> {
                // Same filtering, capped at 6 digits.
                state.value = (p as String).filter { ch -> ch.isDigit() }.take(6)
            }

            2 -> {
                state.value = p as Boolean
            }

            3 -> {
                state.value = p as Boolean
            }

            4 -> {
                state.value = p as IntSize
            }

            5 -> {
                state.value = p as SelfRenderFeedAdData
            }

            6 -> {
                val ms = p as Long
                // Clears the reward only when its token equals the given Long, so an outdated
                // callback cannot clear a newer reward.
                if ((state.value as ChapterCoinReward?)?.token == ms) state.value = null
            }

            7 -> {
                state.value = p as String
            }

            8 -> {
                state.value = p as IntSize
            }

            9 -> {
                // Stores the position in root coordinates, not the LayoutCoordinates object.
                state.value = (p as LayoutCoordinates).positionInRoot()
            }

            10 -> {
                state.value = p as IntSize
            }

            11 -> {
                // Writes the height only when it differs from the stored number, and the state
                // then holds an Int.
                if ((p as IntSize).height != (state.value as Number).toInt()) state.value = p.height
            }

            12 -> {
                state.value = p as String
            }

            13 -> {
                val s = p as String
                // Input over 100 characters is rejected whole and not truncated, so the field
                // keeps its previous text.
                if (s.length <= 100) state.value = s
            }

            14 -> {
                val s = p as String
                // Same rule with a 300-character limit.
                if (s.length <= 300) state.value = s
            }

            15 -> {
                // Replaces only coverUrl and keeps the other fields of the current dialog state.
                state.value = (state.value as FoodDialogState).copy(coverUrl = p as String)
            }

            16 -> {
                state.value = p as String
            }

            17 -> {
                state.value = p as String
            }

            18 -> {
                state.value = p as String
            }

            19 -> {
                state.value = p as FoodDialogState
            }

            20 -> {
                state.value = p as FoodDialogState
            }

            21 -> {
                state.value = p as FoodDialogState
            }

            22 -> {
                state.value = p as FoodDialogState
            }

            23 -> {
                // The offset value is unused, and only the event matters.
                p as Offset
                state.value = true
            }

            24 -> {
                state.value = (p as IntSize).width
            }

            25 -> {
                state.value = (p as IntSize).width
            }

            26 -> {
                state.value = (p as String).take(64)
            }

            else -> {
                // Keeps digits and x/X, uppercases them, then caps the result at 18, for example
                // "1101x-05" becomes "1101X05".
                state.value = (p as String).filter { ch -> ch.isDigit() || ch == 'x' || ch == 'X' }.uppercase().take(18)
            }
        }
    }
}
