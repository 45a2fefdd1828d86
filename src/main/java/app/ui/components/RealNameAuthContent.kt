/*
 * Draws a fixed-layout identity-verification card with two text inputs, an optional error line and
 * submit and cancel buttons, all sized from one scale factor taken from the available constraints.
 * The caller owns both input states, and typing writes straight into them. Submit reads those
 * states at click time and passes them to onConfirm. The enabled and loading flags only change
 * colours, the spinner and which buttons respond to clicks, and the layout stays the same.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.support.clipRounded
import app.support.scaledHeight
import app.ui.text.AppText as Text

@Composable
fun BoxWithConstraintsScope.RealNameAuthContent(
    nameState: MutableState<String>,
    idCardState: MutableState<String>,
    errorMessage: String?,
    enabled: Boolean,
    onConfirm: (String, String) -> Unit,
    loading: Boolean,
    onCancel: () -> Unit,
) {
    // Read once and captured by dpToSp, so every text size converts through the same density.
    val density = LocalDensity.current

    // Scale relative to a 375x812 design, never enlarged beyond 1.
    val scale = minOf(maxWidth.value / 375f, maxHeight.value / 812f).let { if (it > 1f) 1f else it }

    // Text sizes are turned into scaled dp first and then into sp, so they shrink with the card.
    // For example, 16f at scale 0.96 becomes 15.36dp. Because Dp.toSp divides out the font scale,
    // the text stays that physical size whatever font scale the user has set.
    fun dpToSp(value: Float): TextUnit = with(density) { (value * scale).dp.toSp() }

    // At scale 0.96 the card is 292.8 by 384dp. Every size and offset below is a design value
    // times scale.
    val boxWidth = (305 * scale).dp
    val boxHeight = (400 * scale).dp
    // Kept as a plain float because it is reused as a dp value for the card corners, the title
    // height, the submit corners and the spinner size.
    val cornerRadius = 22 * scale
    val innerCorner = 8 * scale
    val horizontalPadding = (20 * scale).dp
    val innerWidth = (265 * scale).dp
    val fieldHeight = (44 * scale).dp

    val cardShape = RoundedCornerShape(cornerRadius.dp)
    val innerShape = RoundedCornerShape(innerCorner.dp)

    // Despite its name, this gradient fills the whole card background: a tint at the top that
    // turns white by about 38% of the height.
    val nameBrush = Brush.verticalGradient(
        0.0008f to Color(0xFFDAEEE3),
        0.3841f to Color.White,
        1.0f to Color.White
    )

    // Children use absolute offsets rather than a column, so each element's y position is fixed in
    // design units. Within the 400-unit card height they run 18, 50, 142, 196, 250, 296, 314 and
    // 354.
    Box(
        modifier = Modifier.offset(y = (180 * scale).dp)
            .width(boxWidth)
            .height(boxHeight)
            .clip(cardShape)
            .background(nameBrush)
    ) {
        Text(
            text = "\u5b9e\u540d\u8ba4\u8bc1",
            modifier = Modifier.offset(y = (18 * scale).dp)
                .fillMaxWidth()
                .height(cornerRadius.dp),
            style = TextStyle(
                fontSize = dpToSp(16f),
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Center,
                lineHeight = dpToSp(22f)
            ),
            color = Color(0xFF333333),
            textAlign = TextAlign.Center
        )

        // Given a fixed scaled height of 80 design units, so the rows below keep their positions
        // however the text wraps.
        Text(
            text = "\u4e3a\u4fdd\u969c\u8d26\u53f7\u6743\u76ca\uff0c\u8bf7\u586b\u5199\u672c\u4eba\u771f\u5b9e\u59d3\u540d\u548c\u8eab\u4efd\u8bc1\u53f7\u5b8c\u6210\u5b9e\u540d\u8ba4\u8bc1\u3002\u8ba4\u8bc1\u901a\u8fc7\u540e\u957f\u671f\u6709\u6548\uff0c\u4f60\u7684\u4fe1\u606f\u5c06\u8fdb\u884c\u4e25\u683c\u7684\u9690\u79c1\u4fdd\u62a4\u3002",
            modifier = Modifier.offset(horizontalPadding, (50f * scale).dp)
                    .width(innerWidth)
                    .scaledHeight(80f, scale),
            style = TextStyle(
                fontSize = dpToSp(14f),
                fontWeight = FontWeight.Normal,
                lineHeight = dpToSp(20f)
            ),
            color = Color(0xFF333333)
        )

        AuthStaticRow(
            innerShape,
            scale,
            Modifier.offset(horizontalPadding, (142f * scale).dp)
                .width(innerWidth)
                .height(fieldHeight)
        )

        // The value comes from nameState, and each edit is written back through the lambda. The
        // field shows only what the caller's state holds.
        AuthInputRow(
            "\u59d3\u540d",
            nameState.value,
            "\u8bf7\u8f93\u5165\u771f\u5b9e\u59d3\u540d",
            KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            ),
            innerShape,
            scale,
            Modifier.offset(horizontalPadding, (196f * scale).dp)
                .width(innerWidth)
                .height(fieldHeight),
            { nameState.value = it }
        )

        // Uses an ASCII keyboard with upper-case letters, and ImeAction.Done ends the input chain
        // that the name row begins with Next.
        AuthInputRow(
            "\u8eab\u4efd\u8bc1\u53f7",
            idCardState.value,
            "\u8bf7\u8f93\u5165\u8eab\u4efd\u8bc1\u53f7",
            KeyboardOptions(
                capitalization = KeyboardCapitalization.Characters,
                keyboardType = KeyboardType.Ascii,
                imeAction = ImeAction.Done
            ),
            innerShape,
            scale,
            Modifier.offset(horizontalPadding, (250f * scale).dp)
                .width(innerWidth)
                .height(fieldHeight),
            { idCardState.value = it }
        )

        // Shown only for a non-null, non-blank message. When it is hidden, its 296 slot stays
        // empty, because the submit button keeps its own absolute offset and does not move up.
        if (!errorMessage.isNullOrBlank()) {
            // maxLines = 1 cuts a long message to a single line, which fits the 14-unit height.
            Text(
                text = errorMessage,
                modifier = Modifier.offset(horizontalPadding, (296f * scale).dp)
                        .width(innerWidth)
                        .scaledHeight(14f, scale),
                style = TextStyle(
                    fontSize = dpToSp(11f),
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(14f)
                ),
                color = Color(0xFFE53935),
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }

        // Remembered so the clickable keeps the same source across recompositions. Passing
        // indication = null means the press shows no ripple.
        val submitInteractionSource = remember { MutableInteractionSource() }
        // The fill colour follows enabled, and clickable takes the same flag. A disabled button is
        // shown pale and ignores taps, but loading alone does not block a tap.
        Box(
            modifier = Modifier.offset(horizontalPadding, (314f * scale).dp)
                    .width(innerWidth)
                    .height(fieldHeight)
                    .clipRounded(cornerRadius).background(Color(if (enabled) 0xFF00B159 else 0xFFB7D8C5))
                .clickable(
                    interactionSource = submitInteractionSource,
                    indication = null,
                    enabled = enabled,
                    onClick = { onConfirm(nameState.value, idCardState.value) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // While loading, the label is swapped for a white spinner. Its size is 22 scaled units
            // and its stroke width is 2 scaled units.
            if (loading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(cornerRadius.dp),
                    color = Color.White,
                    strokeWidth = (2 * scale).dp
                )
            } else {
                Text(
                    text = "\u63d0\u4ea4\u8ba4\u8bc1",
                    style = TextStyle(
                        fontSize = dpToSp(14f),
                        fontWeight = FontWeight.Medium,
                        textAlign = TextAlign.Center,
                        lineHeight = dpToSp(20f)
                    ),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
        }

        // Cancel stops responding while loading is true, so the card cannot be dismissed during a
        // submission.
        val cancelInteractionSource = remember { MutableInteractionSource() }
        // The row spans the card's full width and, at 354 plus 44, ends at 398 of the 400 design
        // units.
        Box(
            modifier = Modifier.offset(y = (354 * scale).dp)
                .fillMaxWidth()
                .height(fieldHeight)
                .clickable(
                    interactionSource = cancelInteractionSource,
                    indication = null,
                    enabled = !loading,
                    onClick = { onCancel() }
                ),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = "\u53d6\u6d88",
                style = TextStyle(
                    fontSize = dpToSp(14f),
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center,
                    lineHeight = dpToSp(20f)
                ),
                color = Color(0xFF666666),
                textAlign = TextAlign.Center
            )
        }
    }
}
