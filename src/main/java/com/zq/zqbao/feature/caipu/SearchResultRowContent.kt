/*
 * Lays out one recipe search result as a row: a 102×120dp rounded cover image on the left and a
 * text column on the right with the name, an ingredient line and a method line. When its main
 * field is blank, each text line falls back to other fields of the CaipuRecipeCard and finally to
 * the fixed word 暂无, so the row never shows an empty label.
 */
package com.zq.zqbao.feature.caipu

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.CaipuRecipeCard
import app.theme.AppFonts
import coil3.compose.AsyncImage
import app.support.clipRounded

@Composable
public fun SearchResultRowContent(recipe: CaipuRecipeCard) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // Only a non-blank URL goes to AsyncImage; the same local drawable serves as placeholder
        // while loading and on error, so a failed load looks the same as a recipe with no image.
        if (!recipe.imageUrl.isBlank()) {
            AsyncImage(
                model = recipe.imageUrl,
                contentDescription = recipe.name,
                modifier = Modifier.size(width = 102.dp, height = 120.dp).clipRounded(12f),
                placeholder = painterResource(id = R.drawable.img_150),
                error = painterResource(id = R.drawable.img_150),
                contentScale = ContentScale.Crop,
            )
        } else {
            Image(
                painter = painterResource(id = R.drawable.img_150),
                contentDescription = recipe.name,
                modifier = Modifier.size(width = 102.dp, height = 120.dp).clipRounded(12f),
                contentScale = ContentScale.Crop,
            )
        }
        // The 12dp start padding puts a gap between image and text, and fillMaxWidth takes the
        // rest of the row.
        Column(
            modifier = Modifier.padding(start = 12.dp).fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = recipe.name,
                color = Color(4281677109L),
                fontSize = 20.sp,
                lineHeight = 24.sp,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Uses ingredientSummary if present, else the tags joined by spaces, else 暂无; e.g. a
            // blank summary with tags [a, b] gives 食材：a b.
            val ingredientText = if (recipe.ingredientSummary.isBlank()) {
                val tags = recipe.tags.joinToString(" ")
                "食材：${if (tags.isBlank()) "暂无" else tags}"
            } else {
                "食材：${recipe.ingredientSummary}"
            }
            Text(
                text = ingredientText,
                fontSize = 15.sp,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 21.sp,
                modifier = Modifier.padding(top = 7.dp),
                color = Color(4286743170L),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
            // Same fallback order for the method line: stepSummary, then description, then 暂无.
            val methodText = if (recipe.stepSummary.isBlank()) {
                val description = recipe.description
                "做法：${if (description.isBlank()) "暂无" else description}"
            } else {
                "做法：${recipe.stepSummary}"
            }
            // The method line may wrap to two lines, unlike the one-line name and ingredient
            // lines.
            Text(
                text = methodText,
                fontSize = 15.sp,
                fontFamily = AppFonts.fontFamily,
                lineHeight = 21.sp,
                modifier = Modifier.padding(top = 4.dp),
                color = Color(4286743170L),
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}
