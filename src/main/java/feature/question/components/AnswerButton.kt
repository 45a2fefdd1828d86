/*
 * Draws one answer option as an image-backed button whose look follows the question's answer
 * state. The option counts as answered only when answerState is a Selected. Before that, the
 * option can be tapped and shrinks slightly while pressed. After that, tapping is turned off and
 * the background, alpha and a trailing icon mark the option as chosen-correct, chosen-wrong, the
 * correct answer, or a faded bystander. All sizes are multiplied by sizeFactor.
 */
package feature.question.components

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.text.AppText
import app.theme.AppFonts
import app.theme.appStyle
import com.zq.zqbao.R
import com.zq.zqbao.feature.question.QuestionFeatureBase
import com.zq.zqbao.feature.question.Selected

@Composable
fun AnswerButton(
    text: String,
    answerState: QuestionFeatureBase,
    correctAnswer: String,
    sizeFactor: Float,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // One interaction source is shared by the clickable and by collectIsPressedAsState, so the
    // press state drives the scale animation; indication is null, so the scale is the only press
    // feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // 状态判定逻辑
    val selectedInfo = answerState as? Selected
    val isSelected = selectedInfo != null
    // Matching is by plain string equality, so if two options have the same text, both count as
    // the chosen one once an answer is selected.
    val isChoosedByUs = isSelected && selectedInfo?.selectedAnswer == text
    val isCorrect = text == correctAnswer

    // 仅当：[已选择] 且 [是我们要选的项] 且 [不是正确答案] 时，显示为错误状态
    val showAsWrong = isSelected && isChoosedByUs && !isCorrect
    // 仅当：[已选择] 且 [是我们要选的项] 且 [是正确答案] 时，显示为正确状态
    val showAsCorrectSelected = isSelected && isChoosedByUs && isCorrect
    // 仅当：[已选择] 且 [不是我们要选的项] 且 [是正确答案] 时，显示为正确状态(高亮标准答案)
    val showAsCorrectUnselected = isSelected && !isChoosedByUs && isCorrect

    // Shrinks to 0.95 only while pressed and still unanswered, animating over 100 ms; once
    // selected, the target returns to 1, so any press scaling springs back.
    val scaleAnim by animateFloatAsState(
        targetValue = if (isPressed && !isSelected) 0.95f else 1f,
        animationSpec = tween(100),
        label = "answerButtonScale"
    )

    // 背景图的选取
    val bgRes = when {
        // The first branch covers every unanswered state. After selection the three flags are
        // mutually exclusive, and the else branch catches options that are neither chosen nor
        // correct; those keep the default background and are faded by alpha below.
        !isSelected -> R.drawable.feature_question_answer_default       // 未选择
        showAsCorrectSelected -> R.drawable.feature_question_answer_correct // 选对了
        showAsCorrectUnselected -> R.drawable.feature_question_answer_correct // 我们没选对，但显示正确答案
        showAsWrong -> R.drawable.feature_question_answer_wrong         // 我们选错了
        else -> R.drawable.feature_question_answer_default       // 兜底
    }

    // null means no trailing icon, which covers the unanswered state and the bystander options.
    val iconRes = when {
        showAsCorrectSelected || showAsCorrectUnselected -> R.drawable.ic_icon_answer_correct
        showAsWrong -> R.drawable.ic_icon_answer_wrong
        else -> null
    }

    val textColor = appStyle.answerText
    Box(
        modifier = modifier.fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // Height is 58 × sizeFactor, e.g. 1.2 gives 69.6dp. graphicsLayer scales the drawing
        // around its centre without changing the layout size. The clickable is attached only while
        // unanswered, so a second answer cannot be tapped in.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height((58f * sizeFactor).dp)
                .graphicsLayer {
                    scaleX = scaleAnim
                    scaleY = scaleAnim
                }
                .then(
                    if (!isSelected) Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = onClick
                    ) else Modifier
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // FillBounds stretches the drawable to the button's exact size, ignoring its aspect
            // ratio.
            Image(
                painter = painterResource(id = bgRes),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillBounds,
                // 已作答后，其余未选中的错误选项变淡
                alpha = if (isSelected && !isChoosedByUs && !isCorrect) 0.55f else 1f
            )

            // fillMaxSize plus wrapContentHeight centres the text vertically, and TextAlign.Center
            // centres it horizontally.
            AppText(
                text = text,
                modifier = Modifier
                    .fillMaxSize()
                    .wrapContentHeight(Alignment.CenterVertically),
                style = TextStyle(
                    fontSize = appStyle.fontSize.large,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppFonts.fontFamily,
                    textAlign = TextAlign.Center
                ),
                color = textColor,
                textAlign = TextAlign.Center
            )
        }

        iconRes?.let {
            // Aligned to the outer box's end and then offset right by 38 × sizeFactor while being
            // 28 × sizeFactor wide, so at factor 1 the icon starts 10dp past the button's end
            // edge; offset does not add layout space for it.
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .offset(x = (38f * sizeFactor).dp)
                    .size((28f * sizeFactor).dp),
                contentScale = ContentScale.Fit
            )
        }
    }
}
