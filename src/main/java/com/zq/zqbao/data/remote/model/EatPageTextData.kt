/*
 * Holds the primary button's label and hint text, and either may be null.
 */
package com.zq.zqbao.data.remote.model

data class EatPageTextData(
    val primaryButtonText: String? = null,
    val primaryHintText: String? = null
)
