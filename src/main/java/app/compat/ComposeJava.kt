@file:JvmName("ComposeJava")

package app.compat

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.lambda.accountInfoRow
import com.zq.zqbao.feature.fuli.ChestPopupTitle
import com.zq.zqbao.feature.fuli.DesignBackButton
import com.zq.zqbao.feature.fuli.RedBagRewardAmountText
import com.zq.zqbao.feature.food.FoodIcon
import com.zq.zqbao.feature.food.FoodMetrics
import com.zq.zqbao.feature.fuli.DesignMusicButton
import com.zq.zqbao.feature.fuli.TopStatusMask
import com.zq.zqbao.feature.vitality.VitalityDetailCard
import com.zq.zqbao.feature.vitality.VitalityRecord
import com.zq.zqbao.feature.vitality.TopBar as VitalityTopBar

// Java-callable wrappers for Compose functions whose JVM names hold '-'. Each takes the
// arguments, composer, change masks and default mask in the order of the call it stands for.
// Sorted by name.

/** `coil3.compose.SingletonAsyncImageKt.AsyncImage-…(model, contentDescription, modifier, …, contentScale, …)` */
@Composable
@JvmName("AsyncImage")
fun asyncImageJava(model: Any?, contentDescription: String?, modifier: Modifier, contentScale: ContentScale) =
    coil3.compose.AsyncImage(model, contentDescription, modifier, contentScale = contentScale)

/** `app.compose.lambda.ThemeSettingsScreenKtKt.accountInfoRow-pAZo6Ak` */
@Composable
@JvmName("accountInfoRow")
fun accountInfoRowJava(
    label: String,
    value: String,
    valueColor: Color,
    labelColor: Color = Color(0xFF2D3A5E),
    showArrow: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    onClick: (() -> Unit)? = null,
) = accountInfoRow(label, value, valueColor, labelColor, showArrow, interactionSource, onClick)

/**
 * `com.zq.zqbao.feature.fuli.FuliCaipuHomeRewardPopupPageKt.ChestPopupTitle-…(Modifier, TextUnit, Float)`:
 * the font size comes packed as Compose packs a TextUnit (the value's float bits, its type above them).
 */
@Composable
@JvmName("ChestPopupTitle")
fun chestPopupTitleJava(modifier: Modifier, fontSize: Long, strokeWidth: Float) = ChestPopupTitle(
    modifier,
    TextUnit(Float.fromBits(fontSize.toInt()), if ((fontSize and 0xFF00000000L) == 0x200000000L) TextUnitType.Em else TextUnitType.Sp),
    strokeWidth,
)

/** `Color.toString-impl(long)`: the packed color printed as Compose prints it. */
@JvmName("colorToString")
fun colorToStringJava(color: Long): String = Color(color.toULong()).toString()

/** `com.zq.zqbao.feature.fuli.FuliRedbagRainScreenKt.DesignBackButton-…(Dp, Dp, Function0)` */
@Composable
@JvmName("DesignBackButton")
fun designBackButtonJava(x: Float, y: Float, onClick: () -> Unit) = DesignBackButton(x.dp, y.dp, onClick)

/** `com.zq.zqbao.feature.fuli.FuliRedbagRainScreenKt.DesignMusicButton-…(Dp, Dp)` */
@Composable
@JvmName("DesignMusicButton")
fun designMusicButtonJava(x: Float, y: Float) = DesignMusicButton(x.dp, y.dp)

/** `Dp.box-impl(Dp.constructor-impl(value))`: [value] dp as the boxed Dp a Java method can return. */
@JvmName("dp")
fun dpJava(value: Float): Any = value.dp

/** `com.zq.zqbao.feature.food.FoodScreenKt.FoodIcon-…(metrics, icon, onClick, Color, Color, Dp)` */
@Composable
@JvmName("FoodIcon")
fun foodIconJava(density: FoodMetrics, icon: ImageVector, onClick: () -> Unit, containerColor: Long, contentColor: Long, size: Float) =
    FoodIcon(density, icon, onClick, Color(containerColor.toULong()), Color(contentColor.toULong()), size.dp)

/** `androidx.compose.foundation.layout.SizeKt.height-3ABfNKs(modifier, Dp)` */
@JvmName("height")
fun heightJava(modifier: Modifier, height: Float): Modifier = modifier.height(height.dp)

/** `androidx.compose.material3.IconKt.Icon-ww6aTOc` */
@Composable
@JvmName("Icon")
fun iconJava(
    imageVector: ImageVector,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current,
) = Icon(imageVector, contentDescription, modifier, tint)

/** `androidx.compose.foundation.layout.OffsetKt.offset-VpY3zN4(modifier, Dp, Dp)` */
@JvmName("offset")
fun offsetJava(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

/** `androidx.compose.ui.geometry.Offset.box-impl(Offset.constructor-impl(packed))`: the boxed Offset of a packed value. */
@JvmName("offsetBox")
fun offsetBoxJava(packedValue: Long): Any = Offset(packedValue)

/** `com.zq.zqbao.feature.fuli.FuliCaipuHomeRewardPopupPageKt.RedBagRewardAmountText-…(Modifier, Dp, Long)` */
@Composable
@JvmName("RedBagRewardAmountText")
fun redBagRewardAmountTextJava(modifier: Modifier, width: Float, amount: Long) = RedBagRewardAmountText(modifier, width.dp, amount)

/** `kotlin.Result.box-impl(Object)`: a finished suspend call's value boxed as the Result it returns. */
@JvmName("resultBox")
fun resultBoxJava(value: Any?): Any = Result.success(value)

/** `androidx.compose.foundation.shape.RoundedCornerShapeKt.RoundedCornerShape-0680j_4(Dp)` */
@JvmName("RoundedCornerShape")
fun roundedCornerShapeJava(size: Float) = RoundedCornerShape(size.dp)

/** `androidx.compose.foundation.layout.SizeKt.size-3ABfNKs(modifier, Dp.constructor-impl(size))` */
@JvmName("size")
fun sizeJava(modifier: Modifier, size: Float): Modifier = modifier.size(size.dp)

/** `TextUnit.box-impl(TextUnitKt.getSp(value))`: [value] sp as the boxed TextUnit a Java method can return. */
@JvmName("sp")
fun spJava(value: Float): Any = value.sp

/** `ColorScheme.getSurfaceVariant-0d7_KjU()`: the packed color. */
@JvmName("surfaceVariant")
fun surfaceVariantJava(scheme: ColorScheme): Long = scheme.surfaceVariant.value.toLong()

/** `androidx.compose.material3.TextKt.Text-4IGK_g` */
@Composable
@JvmName("Text")
fun textJava(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    fontSize: TextUnit = TextUnit.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    overflow: TextOverflow = TextOverflow.Clip,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    style: TextStyle = LocalTextStyle.current,
) = androidx.compose.material3.Text(
    text = text, modifier = modifier, color = color, fontSize = fontSize, fontStyle = fontStyle,
    fontWeight = fontWeight, fontFamily = fontFamily, letterSpacing = letterSpacing,
    textDecoration = textDecoration, textAlign = textAlign, lineHeight = lineHeight, overflow = overflow,
    softWrap = softWrap, maxLines = maxLines, minLines = minLines, onTextLayout = onTextLayout, style = style,
)

/** `new TextStyle(color, fontSize, ..., fontFamily, ..., lineHeight, ..., mask, null)`: the arguments the Java calls set. */
@JvmName("TextStyle")
fun textStyleJava(color: Color, fontSize: TextUnit, fontFamily: FontFamily?, lineHeight: TextUnit): TextStyle =
    TextStyle(color = color, fontSize = fontSize, fontFamily = fontFamily, lineHeight = lineHeight)

/** `com.zq.zqbao.feature.fuli.FuliLuckyWheelScreenKt.topStatusMask(BoxScope, scale, Brush, Color)` */
@Composable
@JvmName("topStatusMask")
fun topStatusMaskJava(scope: BoxScope, scale: Float, brush: Brush, color: Long) = with(scope) { TopStatusMask(scale, brush, Color(color.toULong())) }

/** `com.zq.zqbao.feature.vitality.VitalityScreenComposablesKt.VitalityDetailCard-97_EFUw(…, Dp, Dp)` */
@Composable
@JvmName("VitalityDetailCard")
fun vitalityDetailCardJava(
    items: List<VitalityRecord>,
    loading: Boolean,
    finished: Boolean,
    onReachedEnd: () -> Unit,
    scale: Float,
    horizontalPadding: Float,
    maxCardHeight: Float,
) = VitalityDetailCard(items, loading, finished, onReachedEnd, scale, horizontalPadding.dp, maxCardHeight.dp)

/** `com.zq.zqbao.feature.vitality.VitalityScreenComposablesKt.TopBar-…(scale, Dp, Function0)` */
@Composable
@JvmName("VitalityTopBar")
fun vitalityTopBarJava(scale: Float, horizontalPadding: Float, onBack: () -> Unit) = VitalityTopBar(scale, horizontalPadding.dp, onBack)

/** `androidx.compose.foundation.layout.SizeKt.width-3ABfNKs(modifier, Dp)` */
@JvmName("width")
fun widthJava(modifier: Modifier, width: Float): Modifier = modifier.width(width.dp)
