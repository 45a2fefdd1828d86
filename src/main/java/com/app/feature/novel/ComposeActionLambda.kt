/*
 * Runs one of three callbacks chosen by variant. Variant 0 renders a text button whose click runs
 * a remembered DeleteConfirmDialogAction. Variant 1 copies a list into a snapshot list, selects a
 * clamped index and sets a flag. Any other variant renders a FoodRecordCard built from a
 * FoodRecordData. The target, payload and extra values are untyped and are cast differently in
 * each branch, so a caller must pass the types its variant expects or a ClassCastException
 * follows.
 */
package com.app.feature.novel

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zq.zqbao.data.remote.model.FoodRecordData
import com.zq.zqbao.feature.food.FoodMetrics
import com.zq.zqbao.feature.food.FoodRecordClickAction

class ComposeActionLambda(
    private val variant: Int,
    private val target: Any?,
    private val payload: Any?,
    private val extra: Any?
) : Function2<Any?, Any?, Unit> {
    /**
     * first and second mean different things per branch: the Composer and change flags for the
     * composable branches, and a list and requested index for variant 1.
     */
    override fun invoke(first: Any?, second: Any?) {
        when (this.variant) {
            0 -> {
                val function2 = target as Function2<Any?, Any?, Any?>
                val safeTabInvoker = payload as SafeTabInvoker<*>
                val mutableState = extra as MutableState<*>
                // The content is built as a composable lambda and then called with the given
                // Composer and flags, so it composes into the caller's current composition.
                val content: @Composable () -> Unit = {
                    val deleteConfirmDialogAction = remember(function2, safeTabInvoker) {
                        // remember is keyed only on function2 and safeTabInvoker, so the action is
                        // reused across recompositions until one of them changes; a different
                        // mutableState alone does not rebuild it.
                        DeleteConfirmDialogAction(safeTabInvoker, function2, mutableState, 1)
                    }
                    TextButton(
                        onClick = deleteConfirmDialogAction as () -> Unit,
                        content = ChapterPlaceholders.rewardDialogLambda
                    )
                }
                // Runs the composable content with the composer and change flags passed to this lambda.
                (content as (Composer, Int) -> Unit)(first as Composer, (second as Number).toInt())
            }
            1 -> {
                val list = first as List<*>
                val index = (second as Number).toInt()
                // An empty list is ignored entirely: the snapshot list, the selected index and the
                // flag all keep their previous values.
                if (list.isNotEmpty()) {
                    val list2 = target as SnapshotStateList<Any?>
                    // Clearing and then adding keeps the same SnapshotStateList instance, so
                    // composables reading it see the new contents.
                    list2.clear()
                    list2.addAll(list as Collection<Any?>)
                    // The requested index is clamped to the list: with 3 items, index 5 becomes 2
                    // and -1 becomes 0.
                    val isOpen = index.coerceIn(0, list.lastIndex)
                    (payload as MutableIntState).intValue = isOpen
                    (extra as MutableState<Boolean>).value = true
                }
            }
            else -> {
                // A blank food name falls back to the default record label, and a missing or blank
                // consumedAt falls back to the fixed default time.
                val foodRecordData = payload as FoodRecordData
                val function1 = extra as Function1<Any?, Unit>
                val content: @Composable () -> Unit = {
                    val foodName = foodRecordData.foodName ?: ""
                    val valueOrDefaultLabel = if (foodName.isBlank()) "食物记录" else foodName
                    val mealTypeToLabel = com.zq.zqbao.feature.food.mealTypeToLabel(foodRecordData.mealType)
                    val consumedAt = foodRecordData.consumedAt
                    val isOpen2 = (if (consumedAt != null) e5.p.p0(8, consumedAt) else null)
                        ?: ""
                    val valueOrDefaultTime = if (isOpen2.isBlank()) "08:30 AM" else isOpen2
                    val formatNumber = com.zq.zqbao.feature.food.formatNumber(
                        foodRecordData.totalKcal
                    )
                    val kcalLabel = "$formatNumber kcal"
                    val coverUrl = foodRecordData.coverUrl ?: ""
                    val foodRecordClickAction = remember(function1, foodRecordData) {
                        // remember is keyed on function1 and foodRecordData, so a new record or
                        // callback creates a new click action.
                        FoodRecordClickAction(function1, foodRecordData, 1)
                    }
                    com.zq.zqbao.feature.food.FoodRecordCard(
                        target as FoodMetrics,
                        valueOrDefaultLabel,
                        mealTypeToLabel,
                        valueOrDefaultTime,
                        kcalLabel,
                        coverUrl,
                        foodRecordClickAction as Function0<Unit>
                    )
                }
                // Runs the composable content with the composer and change flags passed to this lambda.
                (content as (Composer, Int) -> Unit)(first as Composer, (second as Number).toInt())
            }
        }
    }
}
