/*
 * Lays out a question string as one centered block, or as two stacked blocks split at the earliest
 * colon, ASCII or full-width. The caller's fontScale sets the line height and the gap between
 * blocks.
 */
package com.zq.zqbao.feature.question

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.theme.AppFonts
import app.theme.getAppStyle
import app.ui.text.AppText

@Composable
internal fun QuestionTextContent(
    text: String,
    fontScale: Float,
    modifier: Modifier = Modifier,
) {
    // Trimming first keeps outer spaces from deciding the split or landing in a line.
    val normalized = text.trim()
    // Split at the first ASCII or full-width colon
    val colonIndex = listOfNotNull(
        normalized.indexOf(':').takeIf { it >= 0 },
        normalized.indexOf('：').takeIf { it >= 0 },
    ).minOrNull()
    // Only the earliest colon splits; later ones stay in the second line, e.g. "A：B:C" gives "A"
    // and "B:C".
    val formatted = if (colonIndex == null) {
        FormattedQuestionText(firstLine = normalized, secondLine = null)
    } else {
        val firstLine = normalized.substring(0, colonIndex).trim()
        val secondLine = normalized.substring(colonIndex + 1).trim()
        when {
            // A leading colon leaves no prefix, so ": What?" becomes the single line "What?"; if
            // both sides are empty the text is just a colon and the line ends up empty.
            firstLine.isEmpty() -> {
                FormattedQuestionText(
                    firstLine = (if (secondLine.isEmpty()) {
                        normalized
                            .replace(":", "")
                            .replace("：", "")
                    } else {
                        secondLine
                    }).trim(),
                    secondLine = null,
                )
            }

            // A trailing colon, as in "Question:", is dropped and one line is shown.
            secondLine.isEmpty() -> {
                FormattedQuestionText(firstLine = firstLine, secondLine = null)
            }

            else -> {
                FormattedQuestionText(firstLine = firstLine, secondLine = secondLine)
            }
        }
    }
    // fontScale 1.2 gives 26.4 sp lines and, below, a 26.4 dp gap.
    val lineHeight = (22 * fontScale).sp

    // The offset moves the drawing 5 dp up without changing the space the column takes.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .then(Modifier.offset(y = (-5).dp)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A lone line is Medium and may use 3 lines; with a second line both are Bold and capped
        // at 2 lines each.
        AppText(
            text = formatted.firstLine,
            style =  TextStyle(
                fontSize = getAppStyle().fontSize.extraLarge,
                fontWeight = if (formatted.secondLine == null) FontWeight.Medium else FontWeight.Bold,
                fontFamily = AppFonts.fontFamily,
                textAlign = TextAlign.Center,
                lineHeight = lineHeight
            ),
            color = getAppStyle().answerText,
            textAlign = TextAlign.Center,
            maxLines = if (formatted.secondLine == null) 3 else 2,
        )
        if (formatted.secondLine != null) {
            Spacer(
                modifier = Modifier.height((22 * fontScale).dp),
            )
            AppText(
                text = formatted.secondLine,
                style = TextStyle(
                    fontSize = getAppStyle().fontSize.extraLarge,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = lineHeight
                ),
                color = getAppStyle().answerText,
                textAlign = TextAlign.Center,

                maxLines = 2,
            )
        }
    }

}
