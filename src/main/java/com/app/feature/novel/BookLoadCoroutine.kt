/*
 * Looks up a book in viewModelScope and opens it only if found.
 */
package com.app.feature.novel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun NovelViewModel.launchBookLoad(bookId: String) {
    viewModelScope.launch { findBook(bookId)?.let { onBookOpened(it) } }
}
