/*
 * Converts a Renderable into a Compose Painter based on its runtime type. Bitmaps become a
 * BitmapPainter using the given filter quality, vector images go through an Android drawable, and
 * any other model is wrapped by EatRewardInfo.
 */
package app.compose.image

import android.content.Context
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import app.compose.drawable.DrawablePainter
import app.core.BitmapImage
import app.core.Renderable
import app.core.Renderables
import app.core.VectorImage

object PainterFactory {
    fun createPainter(model: Renderable, context: Context, filterQuality: FilterQuality): Painter {
        return when (model) {
            is BitmapImage -> BitmapPainter(
                image = model.bitmap.asImageBitmap(),
                filterQuality = filterQuality
            )
            is VectorImage -> {
                // Calling mutate() gives this drawable its own state, so changes made through the
                // painter do not affect other drawables sharing the same constant state.
                val drawable = Renderables.toDrawable(model, context.resources)
                    .mutate()
                DrawablePainter(drawable)
            }
            else -> EatRewardInfo(model)
        }
    }
}
