/*
 * Renders the body of the dialog for entering height and weight. Every child is placed by explicit
 * offsets inside a fixed 299 by 401 box, not by a layout flow. The component holds no state of its
 * own. Each edit copies bodyInput with the one field changed and hands it to onInputChange, so a
 * field only updates when the caller passes the new state back in. The caller also supplies the
 * estimate text, the saving flag and both button callbacks.
 */
package com.zq.zqbao.feature.food

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign

internal class FoodHealthDialogContent(
    private val density: FoodMetrics,
    private val bodyInput: FoodDialogState,
    private val onInputChange: (FoodDialogState) -> Unit,
    private val onCancel: () -> Unit,
    private val saving: Boolean,
    private val onConfirm: () -> Unit,
    private val estimateText: String
) {
    @Composable
    operator fun invoke() {
        // Background and border are chained after the sized, clipped modifier, so they cover the
        // full 299 by 401 area. The border uses the same 20 corner radius that is passed to the
        // clip.
        Box(
            modifier = PathShapes.clipRounded(
                density,
                20f,
                Modifier
                    .width(density.toDp(299f))
                    .height(density.toDp(401f))
            )
                .background(Color.White)
                .border(density.toDp(1f), BackgroundColor, RoundedCornerShape(density.toDp(20f)))
        ) {
            Text(
                text = "录入体征数据",
                modifier = Modifier
                    .fillMaxWidth()
                    .offset(y = density.toDp(24f)),
                color = titleColor,
                fontSize = density.toSp(16f),
                fontWeight = FontWeight.W500,
                textAlign = TextAlign.Center,
                lineHeight = density.toSp(24f)
            )
            // Each label and field pair steps down 94 units: the labels sit at 66 and 160 and the
            // fields at 94 and 188. The field width of 267 is the 299 box minus a 16 margin on
            // each side.
            FormLabel(density, "身高（cm）", Modifier.offset(x = density.toDp(16f), y = density.toDp(66f)))
            // The copy replaces only heightCm. The current weightKg from bodyInput is carried
            // through, so the two fields never overwrite each other.
            FilledInputField(
                density = density,
                value = bodyInput.heightCm,
                placeholder = "例如172",
                onValueChange = { onInputChange(bodyInput.copy(heightCm = it)) },
                modifier = Modifier.offset(x = density.toDp(16f), y = density.toDp(94f)).width(density.toDp(267f))
            )
            FormLabel(density, "体重（kg）", Modifier.offset(x = density.toDp(16f), y = density.toDp(160f)))
            FilledInputField(
                density = density,
                value = bodyInput.weightKg,
                placeholder = "例如65.0",
                onValueChange = { onInputChange(bodyInput.copy(weightKg = it)) },
                modifier = Modifier.offset(x = density.toDp(16f), y = density.toDp(188f)).width(density.toDp(267f))
            )
            // The estimate panel starts at 254 and is 59 tall, so it ends at 313. That leaves a 16
            // gap above the buttons at 329.
            Box(
                modifier = PathShapes.clipRounded(
                    density,
                    0f,
                    Modifier
                        .offset(x = density.toDp(16f), y = density.toDp(254f))
                        .width(density.toDp(267f))
                        .height(density.toDp(59f))
                )
                    .background(Color(0xFFFFF0B5))
            ) {
                // The start padding of 14 and end padding of 11 frame a 34-unit white icon tile. A
                // 10-unit spacer sits before the text column.
                Row(
                    modifier = Modifier.fillMaxSize().padding(start = density.toDp(14f), end = density.toDp(11f)),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Box(
                        modifier = PathShapes.clipRounded(density, 0f, Modifier.size(density.toDp(34f))).background(Color.White),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            "▥",
                            color = AccentButtonColor,
                            fontSize = density.toSp(18f),
                            fontWeight = FontWeight.W700
                        )
                    }
                    Spacer(modifier = Modifier.width(density.toDp(10f)))
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = "预估指数",
                            color = Color(0xFFB3A063),
                            fontSize = density.toSp(14f),
                            fontWeight = FontWeight.W500,
                            lineHeight = density.toSp(15f)
                        )
                        // The text is limited to one line, so a long estimate cannot wrap and
                        // overflow the fixed 59-unit panel.
                        Text(
                            text = estimateText,
                            color = titleColor,
                            fontSize = density.toSp(12f),
                            fontWeight = FontWeight.W400,
                            maxLines = 1,
                            lineHeight = density.toSp(20f)
                        )
                    }
                }
            }
            // The two buttons share the row at y 329. Cancel spans 16 to 120, confirm starts at
            // 139 after a 19 gap, and its 144 width ends at 283. That matches the 16 right margin
            // inside 299.
            GrayActionButton(
                density = density,
                onClick = onCancel,
                modifier = Modifier.offset(x = density.toDp(16f), y = density.toDp(329f)).width(density.toDp(104f)),
                enabled = false
            )
            // While saving is true, the label switches and the button is passed enabled false.
            FilledAccentButton(
                density = density,
                text = if (saving) "保存中" else "确认保存",
                onClick = onConfirm,
                modifier = Modifier.offset(x = density.toDp(139f), y = density.toDp(329f)).width(density.toDp(144f)),
                enabled = !saving
            )
        }
    }
}
