/*
 * Supplies a lazy-list item that is only blank vertical space, 30 units tall once dimens.toDp
 * converts it.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FoodLibrarySpacerItem(
    private val dimens: FoodMetrics
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Spacer(Modifier.height(dimens.toDp(30f)))
    }
}
