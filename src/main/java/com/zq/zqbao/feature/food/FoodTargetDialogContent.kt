/*
 * Draws the dialog for editing the daily calorie target as a fixed-width white card, with every
 * size scaled through FoodMetrics. The form state stays with the caller. The preset chips hand a
 * copied FoodDialogState to onFormChange, and the kcal field routes edits through a
 * FoodFormFieldUpdater built on the same callback. Confirm goes to onConfirm and is blocked while
 * isSaving, and the cancel text runs onDismiss through a remembered FoodCallbackAction.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

import com.zq.zqbao.data.remote.model.FoodTargetPresetData

@Composable
internal fun FoodTargetDialogContent(
    fd: FoodMetrics,
    editState: FoodDialogState,
    onFormChange: (FoodDialogState) -> Unit,
    recommendedTargets: List<FoodTargetPresetData>,
    isSaving: Boolean,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Recommendations first, then the built-in presets; duplicates by value dropped, at most three chips
    val presets = listOf(FoodTargetPresetData("1800 减脂", 1800), FoodTargetPresetData("2000 维持", 2000), FoodTargetPresetData("2200 增肌", 2200)).let { defaults -> (recommendedTargets + defaults).distinctBy { it.value }.take(3) }
    // Clipping comes first so the white fill follows the 20-unit rounded corners, and the border
    // uses the same radius; padding is applied last so it insets the content inside the border.
    Box(modifier = PathShapes.clipRounded(fd, 20f, Modifier.width(fd.toDp(299f))).background(Color.White).border(fd.toDp(1f), BackgroundColor, RoundedCornerShape(fd.toDp(20f))).padding(horizontal = fd.toDp(20f), vertical = fd.toDp(24f))) {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            // Clip precedes background so the 56-unit icon fill is a circle rather than a square.
            Box(modifier = Modifier.size(fd.toDp(56f)).clip(CircleShape).background(Color(0xFFFFF0B5)), contentAlignment = Alignment.Center) { Text("◔", color = AccentButtonColor, fontSize = fd.toSp(24f), fontWeight = FontWeight.Bold) }
            Spacer(Modifier.height(fd.toDp(4f)))
            Text("修改每日目标", color = titleColor, fontSize = fd.toSp(20f), fontWeight = FontWeight.Medium)
            PathShapes.spacerHeight(fd, 6f, Modifier, currentComposer, 0)
            Text("设置合理的摄入目标，让烹饪更有成就感", color = dividerColor, fontSize = fd.toSp(14f), fontWeight = FontWeight.Normal, textAlign = TextAlign.Center)
            PathShapes.spacerHeight(fd, 16f, Modifier, currentComposer, 0)
            FormLabel(fd, "每日热量目标")
            PathShapes.spacerHeight(fd, 10f, Modifier, currentComposer, 0)
            // The updater is keyed on editState as well as the callback, so it is rebuilt after
            // each change and never copies from a stale state.
            ValueInputBox(fd, editState.targetKcal, "2000", "千卡 (kcal)", remember(onFormChange, editState) { FoodFormFieldUpdater(onFormChange, editState, 8) })
            Spacer(Modifier.height(fd.toDp(10f)))
            // Chips split the row equally with 8-unit gaps, and a preset whose label is null or
            // blank shows its number, so a null label with value 2000 reads 2000.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(fd.toDp(8f)), verticalAlignment = Alignment.Top) {
                presets.forEach { p ->
                    val label = p.label.orEmpty().ifBlank { p.value.toString() }
                    // Tapping writes the preset value as text into targetKcal and keeps every
                    // other field of the current editState, so value 2200 sets targetKcal to 2200.
                    smallPresetChip(fd, label, Modifier.weight(1f), remember(onFormChange, editState, p) { { onFormChange(editState.copy(targetKcal = p.value.toString())) } })
                }
            }
            PathShapes.spacerHeight(fd, 20f, Modifier, currentComposer, 0)
            // While isSaving the label changes and the button is disabled, so confirm cannot fire
            // again during a save.
            FilledAccentButton(fd, if (isSaving) "保存中" else "确认修改", onConfirm, enabled = !isSaving)
            PathShapes.spacerHeight(fd, 8f, Modifier, currentComposer, 0)
            val _intR = remember { MutableInteractionSource() }
            val dismissClick = remember(onDismiss) { FoodCallbackAction(13, onDismiss) }
            // A null indication with the remembered interaction source makes the cancel text
            // clickable without a ripple.
            Text("取消", modifier = Modifier.clickable(_intR, null, onClick = { dismissClick.invoke() }), color = Color(0xFF7A7A7A), fontSize = fd.toSp(16f), fontWeight = FontWeight.Normal)
        }
    }
}
