/*
 * Packs many two-argument functions into one class, where caseIndex, fixed at construction, picks
 * the branch that invoke runs. Each branch casts its untyped arguments to the types it expects, so
 * an argument of the wrong type for the chosen case fails with ClassCastException. Cases 0 and 1
 * take an accumulator and a Tagged element, which fits the operation passed to fold: one joins
 * element text and the other merges contexts. Cases 2 to 27 hand a SaverScope and a text-related
 * value to helper functions, and the last cases return a string taken from the second argument.
 */
package coroutines

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.PlatformParagraphStyle
import androidx.compose.ui.text.SaversKt
import androidx.compose.ui.text.Savers_androidKt
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.UrlAnnotation
import androidx.compose.ui.text.VerbatimTtsAnnotation
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.intl.LocaleList
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextGeometricTransform
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.TextUnit

import com.zq.zqbao.data.remote.model.MyFeedbackItem

class SaverDispatcher(
    public val caseIndex: Int,
) : (Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (caseIndex) {
        // Builds a comma-separated list: from an empty accumulator, element A gives "A", and then
        // element B gives "A, B".
        0 -> {
            val acc = p1 as String
            val element = p2 as Tagged
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        }
        1 -> {
            val acc = p1 as CoroutineContextHolder
            val element = p2 as Tagged
            // Dropping the element's key first makes the new element replace any entry with the
            // same key, so the key never appears twice.
            val removed = acc.minusKey(element.key)
            // If nothing else remains, the element alone is the result. For example, accumulator
            // {A} plus A', which has A's key, gives just A'.
            if (removed === EmptyCoroutineContext) {
                element
            } else {
                // Keeps the interceptor as the outermost element so it is found first.
                val interceptor = removed[ContinuationInterceptorKey]
                when {
                    // Without an interceptor the element goes in front of the rest, so {A} plus B
                    // gives CombinedContext(B, A).
                    interceptor == null -> CombinedContext(element, removed)
                    else -> {
                        // With interceptor I, accumulator {A, I} plus B gives CombinedContext(I,
                        // CombinedContext(B, A)), and accumulator {I} plus B gives
                        // CombinedContext(I, B).
                        val left = removed.minusKey(ContinuationInterceptorKey)
                        if (left === EmptyCoroutineContext) CombinedContext(interceptor, element)
                        else CombinedContext(interceptor, CombinedContext(element, left))
                    }
                }
            }
        }
        // Cases 2 to 27 pass both arguments to SaverScope-taking helpers. Each case casts the
        // second argument to exactly one type, so the index must match the kind of value supplied.
        2 -> SaversKt.l(p1 as SaverScope, p2 as AnnotatedString)
        3 -> SaversKt.p(p1 as SaverScope, p2 as TextDecoration)
        4 -> SaversKt.Q(p1 as SaverScope, p2 as TextGeometricTransform)
        5 -> SaversKt.J(p1 as SaverScope, p2 as TextIndent)
        6 -> SaversKt.g(p1 as SaverScope, p2 as FontWeight)
        7 -> SaversKt.A(p1 as SaverScope, p2 as LinkAnnotation.Url)
        8 -> SaversKt.B(p1 as SaverScope, p2 as BaselineShift)
        9 -> SaversKt.c(p1 as SaverScope, p2 as List<AnnotatedString.Range<SpanStyle>>)
        10 -> SaversKt.E(p1 as SaverScope, p2 as TextRange)
        11 -> SaversKt.k(p1 as SaverScope, p2 as Shadow)
        12 -> SaversKt.b(p1 as SaverScope, p2 as TextUnit)
        13 -> SaversKt.j(p1 as SaverScope, p2 as Offset)
        14 -> SaversKt.O(p1 as SaverScope, p2 as LocaleList)
        15 -> SaversKt.a(p1 as SaverScope, p2 as Locale)
        16 -> SaversKt.w(p1 as SaverScope, p2 as LineHeightStyle)
        17 -> SaversKt.u(p1 as SaverScope, p2 as AnnotatedString.Range<SpanStyle>)
        18 -> SaversKt.P(p1 as SaverScope, p2 as LinkAnnotation.Clickable)
        19 -> SaversKt.D(p1 as SaverScope, p2 as VerbatimTtsAnnotation)
        20 -> SaversKt.e(p1 as SaverScope, p2 as UrlAnnotation)
        21 -> SaversKt.n(p1 as SaverScope, p2 as ParagraphStyle)
        22 -> SaversKt.G(p1 as SaverScope, p2 as SpanStyle)
        23 -> SaversKt.L(p1 as SaverScope, p2 as TextLinkStyles)
        24 -> Savers_androidKt.d(p1 as SaverScope, p2 as PlatformParagraphStyle)
        25 -> Savers_androidKt.b(p1 as SaverScope, p2 as LineBreak)
        26 -> Savers_androidKt.f(p1 as SaverScope, p2 as TextMotion)
        27 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
        // Returns the feedback item's ticket id. The first argument is ignored here and in the
        // default branch, which returns the second argument as a String.
        28 -> (p2 as MyFeedbackItem).ticketId
        else -> p2 as String
    }
}
