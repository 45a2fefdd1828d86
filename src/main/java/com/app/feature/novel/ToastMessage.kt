/*
 * Novel UI event that carries toast text; toString prints it as Toast(message=...).
 */
package com.app.feature.novel

data class ToastMessage(
    val message: String
) : NovelUiEvent {
    override fun toString(): String = "Toast(message=$message)"
}
