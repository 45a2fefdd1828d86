/*
 * Small stateless helpers for Compose code. PathBuilder extensions append fixed runs of absolute
 * and relative line commands to a vector path. Modifier shortcuts turn float sizes into dp. String
 * helpers concatenate their arguments in a fixed order, and log wrappers append one value to a
 * prefix and write it under a tag. Helpers that take a StringBuilder append to the caller's
 * builder, so text keeps piling up if that builder is reused.
 */
package app.support

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp
import com.kwad.components.ad.splashscreen.monitor.SplashMonitorInfo
import com.tencent.mm.opensdk.utils.Log
import com.app.feature.novel.NovelViewModel
import java.util.Locale

fun logException(
    exception: Exception,
    messageBuilder: StringBuilder,
    syncMessage: String
) {
    // A null exception message is appended as the text "null".
    val msg = messageBuilder.append(exception.message).toString()
    // This goes through the Log class imported from the WeChat open SDK, not android.util.Log,
    // with syncMessage as the tag.
    Log.e(syncMessage, msg)
}

fun logIntMessage(statusCode: Int, prefix: String, unionId: String) {
    val msg = prefix + statusCode
}

/**
 * Starts a new subpath and leaves it open. For example, (0, 0, 10, 5) draws (0,0) to (0,10) to
 * (5,10).
 */
fun PathBuilder.drawOpenPath(
    startX: Float,
    startY: Float,
    respectFloat: Float,
    msg: Float
) {
    moveTo(startX, startY)
    verticalLineTo(respectFloat)
    horizontalLineTo(msg)
}

/**
 * Continues from the current point and then closes back to the subpath start, so a moveTo must
 * come first.
 */
fun PathBuilder.drawTriangle(
    arcToDp: Float,
    verticalLineTo: Float,
    verticalLineTo2: Float
) {
    horizontalLineTo(arcToDp)
    verticalLineTo(verticalLineTo)
    horizontalLineTo(verticalLineTo2)
    close()
}

/**
 * Mixes absolute and relative steps. From (2,3) with (8, 4, 3) it goes to (2,8), then (6,8), then
 * (6,3), then closes.
 */
fun PathBuilder.drawSideBracket(
    verticalLineTo: Float,
    arcToDp: Float,
    verticalLineTo2: Float
) {
    verticalLineTo(verticalLineTo)
    horizontalLineToRelative(arcToDp)
    verticalLineTo(verticalLineTo2)
    close()
}

/**
 * Finishes and closes the current subpath, then opens a second one at (arcToDp, arcToDp2) that is
 * left open for later commands.
 */
fun PathBuilder.drawLeftNotch(
    verticalLineTo: Float,
    arcToDp: Float,
    arcToDp2: Float,
    verticalLineTo2: Float,
) {
    horizontalLineTo(verticalLineTo)
    close()
    moveTo(arcToDp, arcToDp2)
    verticalLineToRelative(verticalLineTo2)
}

/**
 * Closes first, so the horizontal and vertical lines belong to a new subpath that starts at
 * (arcToDp, arcToDp2).
 */
fun PathBuilder.drawRightNotch(
    arcToDp: Float,
    arcToDp2: Float,
    verticalLineTo: Float,
    verticalLineTo2: Float,
) {
    close()
    moveTo(arcToDp, arcToDp2)
    horizontalLineTo(verticalLineTo)
    verticalLineTo(verticalLineTo2)
}

fun PathBuilder.drawRelativeNotch(
    horizontalLineToRelative: Float,
    arcToDp: Float,
    arcToDp2: Float,
    horizontalLineToRelative2: Float,
) {
    horizontalLineToRelative(horizontalLineToRelative)
    close()
    moveTo(arcToDp, arcToDp2)
    horizontalLineToRelative(horizontalLineToRelative2)
}

/**
 * Uses the same radius, in dp, for all four corners.
 */
fun Modifier.clipRounded(
    f: Float
): Modifier {
    return clip(RoundedCornerShape(f.dp))
}

/**
 * The height is the product in dp. For example, 360 × 0.5 gives 180.dp.
 */
fun Modifier.scaledHeight(
    baseWidth: Float,
    a: Float
): Modifier {
    return height((baseWidth * a).dp)
}

fun buildPath(
    data: Float,
    contextText: Float,
    dataData: Float,
    list: Float,
    boolean: Float,
): PathBuilder {
    // Returns a fresh builder holding one open subpath, so callers can keep drawing on it, for
    // example with drawTriangle.
    return PathBuilder().apply {
        moveTo(data, contextText)
        verticalLineToRelative(dataData)
        horizontalLineTo(list)
        verticalLineTo(boolean)
    }
}

fun createSplashMonitorInfo(splashMonitorInfo: Int): SplashMonitorInfo {
    return SplashMonitorInfo().setStatus(splashMonitorInfo)
}

/**
 * next() moves the iterator forward. It throws NoSuchElementException when the iterator is empty
 * and NullPointerException through !! when the element is null. Otherwise the element's class is
 * read and discarded, and a ClassCastException with no message is returned for the caller to
 * throw.
 */
fun castFailure(origin: Iterator<Any?>): ClassCastException {
    origin.next()!!::class
    return ClassCastException()
}

fun appendWithPrefix(jsonString: StringBuilder, key: String): String {
    // Mutates the caller's builder and returns all of its content, not only key.
    val jsonString = jsonString.append(key)

    return jsonString.toString()
}

fun toLowerCaseLocale(
    jsonKey: Locale,
    newValue: String,
    msg: String,
    inputBounds: Locale,
    nilError: String
): String {
    // Only msg and the inputBounds locale decide the result.
    val msg = msg.lowercase(inputBounds)
    return msg
}

fun buildLongString(index: Long, format: String, jsonKey: String, message: String): StringBuilder {
    // Concatenates in the order format, jsonKey, message, index. For example, ("a", "b", "c", 7)
    // gives "bac7".
    return StringBuilder(format)
        .append(jsonKey)
        .append(message)
        .append(index)
}

fun buildBoolString(
    isFullStr: Boolean,
    errorMessagee: String,
    jsonKey: String,
    errorMessage: String,
    errorParamEl: String
): StringBuilder {
    val unionId = errorMessagee
    // Booleans are appended as "true" or "false".
    return StringBuilder(unionId)
        .append(jsonKey)
        .append(errorMessage)
        .append(isFullStr)
        .append(errorParamEl)
}

@Composable
fun spacer(dp: Float, companion: Modifier.Companion) {
    Spacer(modifier = companion.height(dp.dp))
}

fun buildTriangleNodes(pathBuilder: PathBuilder, startPathFraction: Float, p2: Float, p3: Float, p4: Float): List<PathNode> {
    // Appends to the builder passed in, so the returned nodes also include any commands it already
    // held.
    return pathBuilder.apply {
        verticalLineTo(startPathFraction)
        lineTo(p2, p3)
        horizontalLineTo(p4)
        close()
    }.nodes
}

fun logHmsInfo(statusCode: Int, prefix: String, unionId: String) {
    val unionId = unionId
    val stringBuilder = StringBuilder(prefix)
    val msg = stringBuilder.append(statusCode).toString()
    // Logged at info level. The message is prefix followed by statusCode.
    android.util.Log.i(unionId, msg)
}

fun logFormattedInt(statusCode: Int, tMsg: String, sec: String, pReq: String, res: String) {
    val toHexString = StringBuilder(tMsg)
        .append(sec)
        .append(pReq)
        .append(statusCode)
        .toString()
}

fun logHexValue(id: Int, uId: StringBuilder, Id: String) {
    // Writes lowercase hex with no leading zeros. For example, 255 gives "ff" and -1 gives
    // "ffffffff".
    val toUpperCase = Integer.toHexString(id)
    uId.append(toUpperCase)
    val unionId2 = Id
    val msg = uId.toString()
    android.util.Log.d(unionId2, msg)
}

fun logHmsException(errPrefix: Exception, unionId: StringBuilder, Id: String) {
    // The text is appended to the caller's builder. A null message becomes "null".
    val msg = unionId.append(errPrefix.message).toString()
    android.util.Log.e(Id, msg)
}

fun logConcat(unionId: String, errorMessage: String, map: String) {
    val result = StringBuilder(unionId)
        .append(errorMessage)
        .toString()
    // map is the tag and result is the message.
    android.util.Log.d(map, result)
}

fun logBoolean(
    unionId: String,
    msg: String,
    isFullStr: Boolean
) {
    val stringBuilder = StringBuilder(unionId)
    stringBuilder.append(isFullStr)
    val toString = stringBuilder.toString()
    android.util.Log.d(msg, toString)
}

fun logIntAppend(stringBuilder: StringBuilder, index: Int, errorMessageBuilder: String) {
    stringBuilder.append(index)
    val arguments = stringBuilder.toString()
    android.util.Log.d(errorMessageBuilder, arguments)
}

fun logStringAppend(
    stringBuilder: StringBuilder,
    errorMessage: String,
    message: String,
) {
    stringBuilder.append(errorMessage)
    val toString = stringBuilder.toString()
    android.util.Log.d(message, toString)
}

fun changedState(data: Composer, originalText: Int, state: MutableState<Any?>): Boolean {
    // Closes the currently open replace group and opens another one keyed by originalText, so a
    // replace group must already be open. changed then compares state with the value stored at
    // this slot by equality.
    data.endReplaceGroup()
    data.startReplaceGroup(originalText)
    return data.changed(state)
}

fun changedNovel(data: Composer, originalText: Int, novel: NovelViewModel): Boolean {
    data.endReplaceGroup()
    data.startReplaceGroup(originalText)
    // changedInstance compares by identity, so a different but equal NovelViewModel instance still
    // counts as changed.
    return data.changedInstance(novel)
}

fun logIntConcat(unionId: Int, errorMessage: String, b: String) {
    val result = StringBuilder(errorMessage)
        .append(unionId)
        .toString()
    // The message is errorMessage followed by unionId, logged under tag b.
    android.util.Log.d(b, result)
}
