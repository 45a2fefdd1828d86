/*
 * Draws a fixed-size form card for adding or editing a food entry, with a tappable cover area, a
 * name field, meal-type chips, grams and calorie boxes, three macro boxes, a submit button and a
 * bottom text action. The composable keeps no form state of its own: every edit builds a new
 * FoodDialogState with copy() and hands it to onDraftChange, so the caller must store it and pass
 * it back as draft before the change shows. All sizes go through FoodMetrics.dp and sp, and
 * children are placed by absolute offsets inside one Box rather than stacked.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

/**
 * isSaving and isUploading together gate every tappable element here, while useCustomLabel and
 * customLabel only affect the submit button text.
 */
@Composable
internal fun FoodAddEditDialogContent(
    density: FoodMetrics,
    isSaving: Boolean,
    isUploading: Boolean,
    onPickImage: () -> Unit,
    draft: FoodDialogState,
    onDraftChange: (FoodDialogState) -> Unit,
    useCustomLabel: Boolean,
    customLabel: String,
    onSubmit: () -> Unit,
    onBottomAction: () -> Unit,
    bottomActionLabel: String,
) {
    // The outer card is 327 by 618 in FoodMetrics units. It is rounded by PathShapes.clipRounded
    // with radius 20, and a border uses a RoundedCornerShape of the same radius so the outline
    // follows the clipped corners.
    Box(
        modifier = PathShapes.clipRounded(
            density,
            20f,
            Modifier
                .width(density.dp(327f))
                .height(density.dp(618f))
        )
            .background(Color.White)
            .border(density.dp(0.5f), BackgroundColor, RoundedCornerShape(density.dp(20f)))
    ) {
        // The cover area is 279 wide, placed at (24, 20). It stays untappable while a save or
        // upload is running so the picker cannot start twice, and indication = null turns off the
        // press ripple.
        Box(
            modifier = PathShapes.clipRounded(
                density,
                12f,
                Modifier
                    .offset(density.dp(24f), density.dp(20f))
                    .width(density.dp(279f))
                    .height(density.dp(118f))
            )
                .background(Color(0xFFC9C9C9))
                .clickable(
                    enabled = !isSaving && !isUploading,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onPickImage
                ),
            contentAlignment = Alignment.Center
        ) {
            // isNotBlank treats an empty or whitespace-only coverUrl as having no cover, so the
            // grey area shows a prompt text instead of an image.
            if (draft.coverUrl.isNotBlank()) {
                // 2131231066 is a drawable resource id handed to the cover image
                FoodCoverImage(
                    draft.coverUrl,
                    2131231066,
                    null,
                    Modifier.fillMaxSize()
                )
                // While uploading over an existing cover, a black overlay with alpha 0x66 (about
                // 40%) dims the image behind the uploading text.
                if (isUploading) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color(0x66000000)),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "上传中...",
                            color = Color.White,
                            fontSize = density.sp(18f),
                            lineHeight = density.sp(24f),
                            fontWeight = FontWeight.W500
                        )
                    }
                }
            } else {
                // Without a cover the same text slot changes from the upload prompt to the
                // uploading message, so no overlay is needed.
                Text(
                    text = if (isUploading) "上传中..." else "上传菜品图片",
                    color = Color(0xFF3D3D3D),
                    fontSize = density.sp(18f),
                    lineHeight = density.sp(24f),
                    fontWeight = FontWeight.W400
                )
            }
        }
        FormLabel(
            density = density,
            text = "食物名称",
            modifier = Modifier.offset(density.dp(24f), density.dp(154f))
        )
        // Each keystroke replaces the whole draft. For example, typing "Rice" yields
        // draft.copy(foodName = "Rice"), and the field only shows it once the caller passes that
        // draft back.
        FilledInputField(
            density = density,
            value = draft.foodName,
            placeholder = "请输入食物名称",
            onValueChange = { draft.copy(foodName = it).let(onDraftChange) },
            modifier = Modifier
                .offset(density.dp(24f), density.dp(186f))
                .width(density.dp(279f))
        )
        FormLabel(
            density = density,
            text = "分类",
            modifier = Modifier.offset(density.dp(24f), density.dp(250f))
        )
        Row(
            modifier = Modifier.offset(density.dp(24f), density.dp(282f)),
            horizontalArrangement = Arrangement.spacedBy(density.dp(16f)),
            verticalAlignment = Alignment.Top
        ) {
            // Only these three meal types get chips, and a chip is selected by equality with
            // draft.mealType. If the draft holds any other MealType value, no chip appears
            // selected until one is tapped.
            listOf(MealType.Lunch, MealType.Dinner, MealType.Snack).forEach { mealType ->
                DialogMealTypeChip(
                    density = density,
                    label = mealType.label,
                    selected = draft.mealType == mealType,
                    onClick = { draft.copy(mealType = mealType).let(onDraftChange) }
                )
            }
        }
        // Labels and the input boxes below them share width 279, SpaceBetween and 140-wide
        // children, so each label sits above its own box.
        Row(
            modifier = Modifier
                .offset(density.dp(24f), density.dp(330f))
                .width(density.dp(279f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            FormLabel(density, "克数/单位", modifier = Modifier.width(density.dp(140f)))
            FormLabel(density, "预估热量", modifier = Modifier.width(density.dp(140f)))
        }
        Row(
            modifier = Modifier
                .offset(density.dp(24f), density.dp(359f))
                .width(density.dp(279f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Grams and kcal are kept as raw strings in the draft. Nothing here parses or checks
            // them, so the placeholder "0" is only a hint and not a stored value.
            ValueInputBox(
                density = density,
                value = draft.grams,
                placeholder = "0",
                unit = "g",
                onValueChange = { draft.copy(grams = it).let(onDraftChange) },
                modifier = Modifier.width(density.dp(140f))
            )
            ValueInputBox(
                density = density,
                value = draft.kcal,
                placeholder = "0",
                unit = "Kcal",
                onValueChange = { draft.copy(kcal = it).let(onDraftChange) },
                modifier = Modifier.width(density.dp(140f))
            )
        }
        // The three 86-wide macro labels fill 258 of the 279 width. SpaceBetween spreads the
        // remaining 21 into two gaps of 10.5, matching the input row below.
        Row(
            modifier = Modifier
                .offset(density.dp(24f), density.dp(427f))
                .width(density.dp(279f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            FormLabel(density, "蛋白质", modifier = Modifier.width(density.dp(86f)))
            FormLabel(density, "碳水", modifier = Modifier.width(density.dp(86f)))
            FormLabel(density, "脂肪", modifier = Modifier.width(density.dp(86f)))
        }
        Row(
            modifier = Modifier
                .offset(density.dp(24f), density.dp(456f))
                .width(density.dp(279f)),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top
        ) {
            // Protein, carb and fat each update only their own draft field, in the same
            // copy-and-report way as the fields above.
            ValueInputBox(
                density = density,
                value = draft.protein,
                placeholder = "0",
                unit = "g",
                onValueChange = { draft.copy(protein = it).let(onDraftChange) },
                modifier = Modifier.width(density.dp(86f))
            )
            ValueInputBox(
                density = density,
                value = draft.carb,
                placeholder = "0",
                unit = "g",
                onValueChange = { draft.copy(carb = it).let(onDraftChange) },
                modifier = Modifier.width(density.dp(86f))
            )
            ValueInputBox(
                density = density,
                value = draft.fat,
                placeholder = "0",
                unit = "g",
                onValueChange = { draft.copy(fat = it).let(onDraftChange) },
                modifier = Modifier.width(density.dp(86f))
            )
        }
        // The label is chosen in priority order. With isSaving true the button reads the saving
        // text even when useCustomLabel is set. Otherwise customLabel applies only when
        // useCustomLabel is true, and the default add text is used last.
        FilledAccentButton(
            density = density,
            text = if (isSaving) "保存中" else if (useCustomLabel) customLabel else "确认添加",
            onClick = onSubmit,
            modifier = Modifier
                .offset(density.dp(24f), density.dp(526f))
                .width(density.dp(279f)),
            enabled = !isSaving && !isUploading
        )
        // The text spans the full card width, so the whole strip at y = 590 is tappable, with the
        // label centred in it. Like the other actions, it is disabled during a save or upload.
        Text(
            text = bottomActionLabel,
            color = Color(0xFF666666),
            fontSize = density.sp(14f),
            lineHeight = density.sp(20f),
            fontWeight = FontWeight.W400,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = density.dp(590f))
                .clickable(
                    enabled = !isSaving && !isUploading,
                    indication = null,
                    interactionSource = remember { MutableInteractionSource() },
                    onClick = onBottomAction
                )
        )
    }
}
