/*
 * Bundles a confirm prompt's title and message with the ids it acts on and a history flag.
 */
package com.app.feature.novel

internal data class BookshelfConfirmAction(
    val title: String,
    val message: String,
    val ids: Set<String>,
    val isHistory: Boolean
)
