/*
 * Forwards a chest sheet button click to tracker. Kind 0 prefixes the source tag with home_, and
 * any other kind prefixes it with bookshelf_.
 */
package com.app.feature.novel

internal class SheetButtonClickTracker(private val tracker: (String, String, String, String) -> Unit, private val kind: Int) : (String, String, String) -> Unit {
    override fun invoke(state: String, buttonText: String, source: String) {
        when (kind) {
            // Commas in buttonText become fullwidth commas and the text is capped at 80
            // characters, so it cannot break the comma-separated extra field.
            0 -> tracker(
                "chest",
                "chest_sheet_button_click",
                "home_".plus(sourceTag(source)),
                "state=".plus(stateTag(state)).plus(",buttonText=").plus(buttonText.replace(",", "\uff0c").take(80)),
            )
            else -> tracker(
                "chest",
                "chest_sheet_button_click",
                "bookshelf_".plus(sourceTag(source)),
                "state=".plus(stateTag(state)).plus(",buttonText=").plus(buttonText.replace(",", "\uff0c").take(80)).trim(),
            )
        }
    }
}
