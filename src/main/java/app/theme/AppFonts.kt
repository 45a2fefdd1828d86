package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * This one resource, registered as Normal, serves every weight requested.
 */
internal val fontFamily = FontFamily(
    Font(
        resId = R.font.rubik_variable,
        weight = FontWeight.Normal
    )
)
