/*
 * Bundles search callbacks and state holders into a (String) -> Unit, so each invocation forwards
 * the value plus all four to submitSearch.
 */
package com.app.feature.novel

import androidx.compose.runtime.MutableState

class SearchFieldCallback(
    private val onQueryChange: (String) -> Unit,
    private val onSearch: (String) -> Unit,
    private val query: MutableState<String>,
    private val searchActive: MutableState<Boolean>
) : (String) -> Unit { override fun invoke(value: String) = submitSearch(onQueryChange, onSearch, query, searchActive, value) }
