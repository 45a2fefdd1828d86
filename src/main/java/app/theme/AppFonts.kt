/*
 * Exposes a single font family backed by the rubik_variable font resource, registered only at
 * normal weight.
 */
package app.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zq.zqbao.R

object AppFonts {
    val fontFamily = FontFamily(
        Font(
            resId = R.font.rubik_variable,
            weight = FontWeight.Normal
        )
    )
}
