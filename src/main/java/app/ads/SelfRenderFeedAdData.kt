/*
 * Carries the display fields of a self-rendered feed ad, where the logo bitmap may be null.
 */
package app.ads

import android.graphics.Bitmap

data class SelfRenderFeedAdData(
    val title: String,
    val description: String,
    val buttonText: String,
    val source: String,
    val adLogo: Bitmap?,
    val imageWidth: Int,
    val imageHeight: Int,
    val imageMode: Int,
    val interactionType: Int
)
