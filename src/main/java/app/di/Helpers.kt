/*
 * Top-level helpers that fold short Compose runtime sequences and StringBuilder appends into
 * single calls. The Compose helpers write node properties through an Updater on a ComposeUiNode
 * and open or close replace groups and nodes on a Composer. A group opened by updateNodeModifier
 * has to be closed later, for example by endNodeAndCheckTrace. The string helpers either return
 * the builder for more appends or return its whole text. The file-level suppression lets these
 * helpers reach internal Compose declarations such as CompositionScopedCoroutineScopeCanceller.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import android.net.Uri
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawContext
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Constraints
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

// ---- Composer / 合成工具 ----

/** Compose：设置 ComposeUiNode 的 modifier，并在另一个 Composer 上开始替换组 */
internal fun updateNodeModifier(
    updater: ComposeUiNode.Companion,
    composer: Composer,
    modifier: Modifier,
    newComposer: Composer,
    group: Int,
) {
    // Updater.set queues the SetModifier block on the node when the node is being inserted or the
    // modifier differs from the remembered one.
    Updater<ComposeUiNode>(composer).set(modifier, updater.SetModifier)
    // This group is opened on newComposer, not on composer, and stays open after return.
    newComposer.startReplaceGroup(group)
}

/** 拼接 prefix + middle，并以 paramName 做非空参数校验 */
fun requireConcat(prefix: String, middle: String?, paramName: String) {
    // String concatenation renders a null middle as the text "null" (for example "a" + null gives
    // "anull"), so the checked value is a String, never null.
    Intrinsics.checkNotNullParameter(prefix + middle, paramName)
}

/**
 * Stores key in the current remembered slot, then schedules function to run against the current
 * node, receiving the node and group as its two arguments.
 */
fun rememberAndApply(
    function: (Any?, Int) -> Unit,
    key: Int,
    composer: Composer,
    group: Int,
) {
    composer.updateRememberedValue(key)
    composer.apply(group, function)
}

fun endNodeAndCheckTrace(composer: Composer): Boolean {
    // The replace group is closed before the node, in the reverse order of opening, which keeps
    // Compose's group nesting balanced.
    composer.endReplaceGroup()
    composer.endNode()
    // The result tells the caller whether composition tracing is active.
    return isTraceInProgress()
}

/** Compose：设置 ComposeUiNode 的 measure policy 与 composition locals，返回 SetCompositeKeyHash */
internal fun updateMeasurePolicy(
    updater: ComposeUiNode.Companion,
    composer: Composer,
    measurePolicy: MeasurePolicy,
    composer1: Composer,
    compositionLocalMap: CompositionLocalMap,
): ComposeUiNode.(Int) -> Unit {
    // The measure policy is written through composer, while the composition locals are written
    // through composer1.
    Updater<ComposeUiNode>(composer).set(measurePolicy, updater.SetMeasurePolicy)
    Updater<ComposeUiNode>(composer1).set(compositionLocalMap, updater.SetResolvedCompositionLocals)
    // Returns the key-hash setter without applying it, so the caller passes it to its own
    // Updater.set.
    return updater.SetCompositeKeyHash
}

fun invokeWithSum(i: Int, j: Int, function1: Function1<Int, Unit>) {
    // Int addition wraps on overflow; i = 2, j = 3 calls function1(5).
    function1.invoke(i + j)
}

// ---- 字符串 / StringBuilder 工具 ----

/** 只用 sequence1 新建 StringBuilder，其余参数不参与拼接 */
fun joinWithFunction1(sequence: CharSequence, name: String, function1: Function1<*, *>, name1: String, sequence1: CharSequence): StringBuilder =
    StringBuilder().append(sequence1)

fun joinCharSequences(sequence: CharSequence, delimiter: String, v1: CharSequence, v2: String, lastSeq: CharSequence): StringBuilder {
    return StringBuilder().append(lastSeq)
}


/**
 * Shifts value so that base becomes zero, scales it, then moves it to offset: value 5, base 1,
 * scale 2, offset 3 gives 4 × 2 + 3 = 11.
 */
fun lerpScaled(value: Float, base: Float, scale: Float, offset: Float): Float =
    (value - base) * scale + offset

/**
 * A Float's hashCode is its IEEE bit pattern, so 0f gives 0; with i = 1 and i1 = 31 the result is
 * 31, and overflow wraps.
 */
fun hashScaled(float: Float, i: Int, i1: Int): Int =
    (float.hashCode() + i) * i1

/**
 * The new Placeable goes into list; the returned value is only i + i1 and does not depend on the
 * measurement.
 */
fun measureAndAdd(measurable: Measurable, constraints: Constraints, list: ArrayList<Placeable>, i: Int, i1: Int): Int {
    list.add(measurable.measure(constraints))
    return i + i1
}

/** prefix + middle + suffix，返回 StringBuilder */
fun concatStrings(a: String, b: String?, c: String?): StringBuilder =
    StringBuilder(a).append(b).append(c)

fun join(sequence: CharSequence, delimiter: String, function2: Function2<*, *, *>, v1: String, lastSeq: CharSequence): StringBuilder =
    StringBuilder().append(lastSeq)

/**
 * Interleaves the parts in order: (1, 2, "a", ":", "b") gives "a1:2b", and a null middle or suffix
 * appears as "null".
 */
fun buildWithTwoInts(first: Int, second: Int, prefix: String, middle: String?, suffix: String?): StringBuilder =
    StringBuilder(prefix).append(first).append(middle).append(second).append(suffix)

/**
 * The builder is mutated in place, and the returned text includes anything already in it.
 */
fun appendStringAndGet(key1: Int, stringBuilder: StringBuilder, key: String?): String {
    stringBuilder.append(key1)
    stringBuilder.append(key)
    return stringBuilder.toString()
}

fun appendLongAndGet(value: Long, suffix: String?, stringBuilder: StringBuilder): String {
    stringBuilder.append(value)
    stringBuilder.append(suffix)
    return stringBuilder.toString()
}

/**
 * A null uri is appended as "null".
 */
fun concatUri(prefix: String, uri: Uri?): String =
    StringBuilder(prefix).append(uri).toString()

fun concatToString(prefix: String, middle: String?, suffix: String?): String =
    StringBuilder(prefix).append(middle).append(suffix).toString()

/**
 * A float such as 1.5f with suffix '%' appends "1.5%".
 */
fun appendFloatCharAndGet(stringBuilder: StringBuilder, value: Float, suffix: Char): String {
    stringBuilder.append(value)
    stringBuilder.append(suffix)
    return stringBuilder.toString()
}

fun appendIntCharAndGet(stringBuilder: StringBuilder, value: Int, suffix: Char): String {
    stringBuilder.append(value)
    stringBuilder.append(suffix)
    return stringBuilder.toString()
}

fun appendLongCharAndGet(stringBuilder: StringBuilder, value: Long, suffix: Char): String {
    stringBuilder.append(value)
    stringBuilder.append(suffix)
    return stringBuilder.toString()
}

fun appendStringsAndGet(stringBuilder: StringBuilder, value: String?, suffix: String?): String {
    stringBuilder.append(value)
    stringBuilder.append(suffix)
    return stringBuilder.toString()
}

/**
 * Booleans are appended as "true" or "false".
 */
fun appendBooleanCharAndGet(stringBuilder: StringBuilder, value: Boolean, suffix: Char): String {
    stringBuilder.append(value)
    stringBuilder.append(suffix)
    return stringBuilder.toString()
}

fun appendBooleanAndGet(stringBuilder: StringBuilder, value: Boolean, suffix: String?): String {
    stringBuilder.append(value)
    stringBuilder.append(suffix)
    return stringBuilder.toString()
}

/**
 * The string comes first, then the int: (7, "id") gives "id7".
 */
fun toString(key1: Int, key: String): String =
    StringBuilder(key).append(key1).toString()

fun buildMiddleString(middle: Int, prefix: String, suffix: String?): StringBuilder =
    StringBuilder(prefix).append(middle).append(suffix)

fun restoreCanvas(drawContext: DrawContext, size: Size) {
    // Pops a save level from the canvas, so an earlier canvas.save() must be pending; the size is
    // reset only after that.
    drawContext.canvas.restore()
    drawContext.size = size
}

/**
 * Counts from the end: key = 1 returns the last element, and key = 0 or key > size throws
 * IndexOutOfBoundsException.
 */
fun getLastFromList(key: Int, list: List<*>): Any? =
    list.get(list.size - key)

fun appendAndGet(key: Char, key1: String, stringBuilder: StringBuilder): String {
    stringBuilder.append(key)
    return stringBuilder.toString()
}

internal fun createRememberedValue(scope: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
    // Remembering the canceller ties the scope to the composition, because the canceller cancels
    // the scope when the remembered value is forgotten or abandoned.
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.updateRememberedValue(canceller)
    return canceller
}
