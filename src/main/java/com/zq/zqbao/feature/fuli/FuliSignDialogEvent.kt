/*
 * Holds the message text for a sign dialog.
 */
package com.zq.zqbao.feature.fuli

data class FuliSignDialogEvent(
    val message: String
)
