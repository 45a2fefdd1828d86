/*
 * One row of a support list: an icon, a title and its click callback.
 */
package com.zq.zqbao.feature.caipumine

import androidx.annotation.DrawableRes

data class MineSupportListItem(
    @param:DrawableRes val iconRes: Int,
    val title: String,
    val onClick: () -> Unit
)
