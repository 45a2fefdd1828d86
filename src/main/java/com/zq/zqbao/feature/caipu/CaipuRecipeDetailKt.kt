/*
 * Shows one recipe's details from a Hilt-provided view model. The screen asks the view model to
 * load by recipe id, observes its UI state, and turns one-off message and navigation events into
 * toasts and a login callback. The state picks one of three bodies: a spinner, an error text or a
 * lazy list of image, summary, materials, steps and tips. A round back button is drawn over
 * whichever body is showing. The helper composables below read already-loaded data, and
 * `sanitizeText` decides whether image URLs are usable.
 */
@file:JvmName("CaipuRecipeDetailKt")

package com.zq.zqbao.feature.caipu

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import com.zq.zqbao.R
import com.zq.zqbao.data.remote.model.CaipuRecipeMaterial
import com.zq.zqbao.data.remote.model.CaipuRecipeStep
import com.zq.zqbao.data.remote.model.CaipuRecipeTip
import app.theme.AppFonts
import coil3.compose.AsyncImage
import app.support.clipRounded
import java.util.Locale

/**
 * 菜谱详情界面
 */
@Composable
fun CaipuRecipeDetailScreen(
    modifier: Modifier = Modifier,
    recipeId: Long,
    onBack: () -> Unit,
    onOpenRecipe: (Long) -> Unit,
    onLoginRequired: () -> Unit,
    viewModel: CaipuDetailViewModel = hiltViewModel()
) {
    // Collecting the state flow recomposes the screen each time the view model publishes a new UI
    // state.
    val uiState by viewModel.uiState.collectAsState()
    val context = LocalContext.current

    // Keyed on `recipeId`, so the load runs on first composition and again whenever a different id
    // is passed in, cancelling the previous effect's coroutine.
    LaunchedEffect(recipeId) {
        viewModel.loadDetail(recipeId)
    }

    // Keyed on `Unit`, so one collector lives for as long as this screen is in composition and
    // shows each emitted message as a short toast.
    LaunchedEffect(Unit) {
        viewModel.messageFlow.collect { message ->
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }

    // The emitted value is ignored; each event on this flow just calls `onLoginRequired`.
    LaunchedEffect(Unit) {
        viewModel.navigationFlow.collect {
            onLoginRequired()
        }
    }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color(0xFFF2F2F2))
    ) {
        // Order matters: loading wins over an error, and an error is shown only when it is
        // non-blank, so a blank message falls through to the content branch.
        when {
            uiState.isLoading -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(color = Color(0xFFFF8E28))
                }
            }

            !uiState.errorMessage.isNullOrBlank() -> {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding(),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = uiState.errorMessage ?: "加载详情失败",
                        color = Color(0xFF9CA0A4),
                        fontSize = 14.sp,
                        fontFamily = AppFonts.fontFamily
                        ,
                    )
                }
            }

            else -> {
                val detail = uiState.detail
                // `detail.recipe` holds the header fields, while materials, steps and tips come
                // from `detail` itself.
                val recipe = detail.recipe

                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .navigationBarsPadding(),
                    contentPadding = PaddingValues(bottom = 28.dp)
                ) {
                    item {
                        RecipeTopImage(
                            imageUrl = recipe.imageUrl,
                            contentDescription = "菜谱主图"
                        )
                    }
                    item {
                        RecipeSummaryBlock(
                            modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                            title = recipe.name,
                            author = recipe.author,
                            source = recipe.description,
                            count = recipe.stats.collectCount,
                            isCollected = recipe.isCollected,
                            showNote = uiState.isCollectSubmitting || uiState.isLikeSubmitting,
                            onCollect = {
                                viewModel.toggleCollect()
                            }
                        )
                    }
                    // The materials header and panel are always emitted, so an empty materials
                    // list still shows the header above an empty padded panel.
                    item {
                        SectionHeader(text = "食材用料")
                        MaterialsPanel(
                            modifier = Modifier.padding(horizontal = 12.dp),
                            materials = detail.materials
                        )
                    }
                    // The steps header appears only when there are steps, and each step item gets
                    // a one-based index and the total, so the first of three steps reads "步骤1/3".
                    if (detail.steps.isNotEmpty()) {
                        item {
                            SectionHeader(text = "做法步骤")
                        }
                        itemsIndexed(detail.steps) { index, step ->
                            StepItem(
                                modifier = Modifier.padding(horizontal = 12.dp, vertical = 4.dp),
                                step = step,
                                index = index + 1,
                                total = detail.steps.size
                            )
                        }
                    }
                    // Header and tips share one lazy item, so they are laid out together and the
                    // block is skipped entirely when there are no tips.
                    if (detail.tips.isNotEmpty()) {
                        item {
                            SectionHeader(text = "小贴士")
                            TipsBlock(
                                modifier = Modifier.padding(
                                    horizontal = 12.dp,
                                    vertical = 4.dp
                                ),
                                tips = detail.tips
                            )
                        }
                    }
                }
            }
        }

        // Declared after the content inside the same `Box`, so it is drawn on top of the top
        // image; `statusBarsPadding` keeps it below the status bar, and a null indication means
        // taps show no ripple.
        Box(
            modifier = Modifier
                .align(Alignment.TopStart)
                .statusBarsPadding()
                .padding(start = 10.dp, top = 2.dp)
                .size(48.dp)
                .clip(CircleShape)
                .background(Color(0xFFF9EADF))
                .clickable(
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onBack
                ),
            contentAlignment = androidx.compose.ui.Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_back),
                contentDescription = "返回",
                modifier = Modifier.size(28.dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Section title followed by a short 24×4 dp yellow bar, used above materials, steps and tips.
 */
@Composable
fun SectionHeader(text: String) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 6.dp)
    ) {
        Text(
            text = text,
            color = Color(0xFF31353B),
            fontSize = 17.sp,
            fontWeight = FontWeight.SemiBold
        )
        Box(
            modifier = Modifier
                .padding(top = 2.dp)
                .width(24.dp)
                .height(4.dp)
                .clipRounded(3f)
                .background(Color(0xFFF4C433))
        )
    }
}

@Composable
fun RecipeTopImage(
    imageUrl: String?,
    contentDescription: String
) {
    // The URL is trimmed and textual nulls are dropped first; when nothing is left, the fallback
    // drawable is shown directly and no image request is made.
    val safeImage = sanitizeText(imageUrl)
    if (safeImage.isNotEmpty()) {
        // The same drawable serves as placeholder and error image, so a loading image and a failed
        // one look the same at the fixed 220 dp height.
        AsyncImage(
            model = safeImage,
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            placeholder = painterResource(id = R.drawable.icon_caipu_error),
            error = painterResource(id = R.drawable.icon_caipu_error),
            contentScale = ContentScale.Crop
        )
    } else {
        Image(
            painter = painterResource(id = R.drawable.icon_caipu_error),
            contentDescription = contentDescription,
            modifier = Modifier
                .fillMaxWidth()
                .height(220.dp),
            contentScale = ContentScale.Crop
        )
    }
}

/**
 * The `source` parameter receives the recipe description from the screen and is shown as a
 * free-text paragraph under the author row.
 */
@Composable
fun RecipeSummaryBlock(
    modifier: Modifier,
    title: String,
    source: String,
    author: String,
    count: Int,
    isCollected: Boolean,
    showNote: Boolean,
    onCollect: () -> Unit
) {
    // `ref` is just another name for `Alignment`, used for the rows' vertical alignment.
    val ref = Alignment
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = ref.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // `weight(1f)` gives the title all width left over after the collect button, so long
            // titles wrap instead of pushing the star off screen.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Color(0xFF2D3138),
                fontSize = 20.sp,
                fontWeight = FontWeight.SemiBold,
                lineHeight = 26.sp
            )
            // Star and count form one tap target; `enabled = !showNote` blocks taps while a
            // submission is pending.
            Row(
                modifier = Modifier
                    .clickable(
                        indication = null,
                        interactionSource = remember { MutableInteractionSource() },
                        enabled = !showNote,
                        onClick = onCollect
                    )
                    .padding(start = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    imageVector = Icons.Filled.Star,
                    contentDescription = "收藏",
                    modifier = Modifier.size(16.dp),
                    tint = if (isCollected) Color(0xFFF5C324) else Color(0xFFC2C2C2)
                )
                // The count is printed as the raw integer, so 1200 shows as "1200" with no
                // grouping.
                Text(
                    text = "$count",
                    modifier = Modifier.padding(start = 4.dp),
                    color = if (isCollected) Color(0xFFB8860B) else Color(0xFF8D8D8D),
                    fontSize = 13.sp
                    ,fontFamily = AppFonts.fontFamily)
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth().padding(top = 6.dp),
            verticalAlignment = ref.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // A blank author, including whitespace-only, is shown as "佚名".
            Text(
                text = "作者：${if (author.isBlank()) "佚名" else author}",
                color = Color(0xFF55595F),
                fontSize = 13.sp
                ,fontFamily = AppFonts.fontFamily)
            // The fixed source label takes the remaining width and is end-aligned, which pins it
            // to the row's right edge.
            Text(
                text = "来自网上厨房",
                modifier = Modifier.weight(1f),
                color = Color(0xFF676B70),
                fontSize = 13.sp
                ,fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.End
            )
        }
        // The description paragraph is omitted for blank text, so there is no empty 8 dp gap.
        if (!source.isBlank()) {
            Text(
                text = source,
                modifier = Modifier
                    .padding(top = 8.dp),
                color = Color(0xFF43484F),
                fontSize = 14.sp,
                lineHeight = 20.sp
                ,fontFamily = AppFonts.fontFamily
            )
        }
    }
}

@Composable
fun MaterialsPanel(
    modifier: Modifier,
    materials: List<CaipuRecipeMaterial>
) {
    // The caller's modifier is applied before clipping and background, so the horizontal padding
    // passed in stays outside the rounded panel.
    Column(
        modifier = Modifier
            .then(modifier)
            .clipRounded(12f)
            .background(Color(0xFFECE4C4))
            .padding(vertical = 8.dp)
    ) {
        materials.forEach { item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Text(
                    text = item.name,
                    modifier = Modifier.weight(1f),
                    color = Color(0xFF3A3A3A),
                    fontSize = 15.sp
                    ,fontFamily = AppFonts.fontFamily)
                // A blank amount is shown as "适量" so every ingredient row has a value on its
                // right.
                Text(
                    text = if (item.amount.isBlank()) "适量" else item.amount,
                    color = Color(0xFF575757),
                    fontSize = 15.sp
                    ,fontFamily = AppFonts.fontFamily)
            }
        }
    }
}

@Composable
fun StepItem(
    modifier: Modifier,
    step: CaipuRecipeStep,
    index: Int,
    total: Int
) {
    val cleanedUrl = sanitizeText(step.imageUrl)
    val imageUrl = if (cleanedUrl.isEmpty()) {
        ""
    } else {
        // Placeholder values and anything that is not a URL count as no image
        when (val lower = cleanedUrl.lowercase(Locale.ROOT)) {
            "-", "0", "--", "[]", "na", "{}", "无", "n/a", "暂无", "none", "false" -> ""
            else -> if (lower.startsWith("http://") || lower.startsWith("https://") ||
                lower.startsWith("file://") || lower.startsWith("content://")
            ) cleanedUrl else ""
        }
    }
    // `hasImage` controls both whether the image is drawn and how far the step text sits below the
    // title.
    val hasImage = imageUrl.isNotEmpty()

    Column(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        // The label is built from the one-based index and total supplied by the list, not from
        // data in the step itself.
        Text(
            modifier = Modifier,
            text = "步骤$index/$total",
            color = Color(0xFF50545A),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
        if (hasImage) {
            AsyncImage(
                model = imageUrl,
                contentDescription = "步骤图",
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth()
                    .height(170.dp)
                    .clipRounded(12f),
                contentScale = ContentScale.Crop
            )
        }
        Text(
            text = step.details,
            modifier = Modifier.padding(top = if (hasImage) 10.dp else 4.dp),
            color = Color(0xFF4B4F56),
            fontSize = 14.sp,
            lineHeight = 21.sp
            ,fontFamily = AppFonts.fontFamily
        )
    }
}

/**
 * Tips are drawn as plain numbered lines in list order, e.g. the second tip "少放盐" becomes "2.少放盐"
 * with no space after the dot.
 */
@Composable
fun TipsBlock(
    modifier: Modifier,
    tips: List<CaipuRecipeTip>
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top
    ) {
        tips.forEachIndexed { index, tip ->
            Text(
                text = "${index + 1}.${tip.details}",
                modifier = Modifier.padding(bottom = 4.dp),
                color = Color(0xFF4D5259),
                fontSize = 14.sp,
                lineHeight = 21.sp,
                fontFamily = AppFonts.fontFamily
            )
        }
    }
}

/**
 * Returns the trimmed text, or an empty string for null, empty or whitespace-only input and for
 * the literal words "null" and "undefined" in any case; for example "  Null " trims to "Null" and
 * yields "". Callers test the result with `isEmpty()` to mean "no image".
 */
fun sanitizeText(raw: String?): String {
    val text = raw?.trim().orEmpty()
    if (text.isEmpty()) return ""
    if (text.equals("null", ignoreCase = true)) return ""
    if (text.equals("undefined", ignoreCase = true)) return ""
    return text
}
