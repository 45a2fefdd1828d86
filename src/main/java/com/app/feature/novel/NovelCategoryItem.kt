/*
 * Holds a novel category's name with an id that may be null.
 */
package com.app.feature.novel

data class NovelCategoryItem(
    val id: Long?,
    val name: String,
)
