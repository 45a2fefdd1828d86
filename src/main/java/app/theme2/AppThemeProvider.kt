/*
 * Builds the app's Material3 theme from an AppThemeConfig and hands it to composable content,
 * alongside static helpers for serializer lookup, Drawable-to-Bitmap conversion, character checks,
 * array ranges and channel closing. Theme data flows from a ThemeViewModel's config state, or from
 * a config passed in directly, into ProvideThemeWithConfig. That function derives a color scheme,
 * typography, shapes, spacing and font sizes, caches each with remember keyed on the config fields
 * it reads, and publishes them through CompositionLocals and MaterialTheme.
 * serializersForArguments and parametrizedSerializer work as a pair: the first resolves one
 * serializer per type argument, and the second builds a container serializer from that ordered
 * list. The only shared mutable state is the cached device-protected SharedPreferences, while the
 * abstract members leave the field updates of an AbstractResolvableFuture to subclasses.
 */
package app.theme2

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zq.zqbao.data.remote.model.SpinPageResponse
import com.zq.zqbao.data.remote.model.SpinPrizeItem
import java.io.Reader
import java.io.StringWriter
import kotlin.coroutines.resume
import kotlin.math.roundToInt
import kotlin.reflect.KClass
import kotlin.reflect.KClassifier
import kotlin.reflect.KType
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.concurrent.futures.AbstractResolvableFuture
import coil3.size.Scale
import coil3.size.Size
import coil3.decode.DecodeUtils
import coil3.size.Dimension
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ArraySerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapEntrySerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.PairSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.TripleSerializer
import kotlinx.serialization.serializer
import kotlinx.serialization.serializerOrNull
import kotlinx.serialization.modules.SerializersModule
import app.theme.AppFonts
import app.theme.AppSpacing
import app.theme.AppFontSizes
import app.theme.AppStyleConfig
import app.theme.AppThemeConfig
import app.theme.LocalAppStyle
import app.theme.darkColorScheme
import app.theme.lightColorScheme
import app.theme.ThemeLocals
import app.theme.ThemeViewModel

/**
 * 主题提供者
 * 
 * 将配置转换为 Material3 ColorScheme、Typography、Shapes 等，
 * 并通过 CompositionLocal 向下传递给所有子组件。
 */
abstract class AppThemeProvider {

    companion object {

        /**
         * 设备加密存储中的 SharedPreferences（首次使用时创建）
         */
        @JvmField
        var devicePreferences: SharedPreferences? = null

        /**
         * 为每个类型参数查找序列化器；failOnMissing 为 false 时缺失即返回 null
         */
        @JvmStatic
        fun SerializersModule.serializersForArguments(
            typeArguments: List<KType>,
            failOnMissing: Boolean
        ): ArrayList<KSerializer<Any?>>? {
            // The result keeps the order of typeArguments, so index 0 is the serializer for the
            // first argument; parametrizedSerializer reads it by that position.
            if (failOnMissing) {
                // In strict mode a missing serializer aborts the whole lookup with a
                // SerializationException naming the class's simple name, or null when the
                // classifier is not a KClass, such as a type parameter.
                return typeArguments.mapTo(ArrayList(typeArguments.size)) { type ->
                    serializerOrNull(type)
                        ?: throw SerializationException("Serializer for class '${(type.classifier as? KClass<*>)?.simpleName}' is not found.")
                }
            }
            // mapTo is inline, so the return inside the lambda leaves serializersForArguments
            // itself: one unresolved argument makes the whole result null rather than a list with
            // a hole.
            return typeArguments.mapTo(ArrayList(typeArguments.size)) { type ->
                serializerOrNull(type) ?: return null
            }
        }

        /**
         * 提供主题配置
         */
        @JvmStatic
        @Composable
        fun ProvideThemeFromViewModel(
            viewModel: ThemeViewModel,
            content: @Composable () -> Unit
        ) {
            // collectAsState turns the view model's config stream into Compose state, so each new
            // config recomposes this function and rebuilds only the remembered parts whose keys
            // changed.
            val config by viewModel.themeConfig.collectAsState()
            ProvideThemeWithConfig(config, content)
        }

        /**
         * 提供主题（直接传入配置）
         */
        @JvmStatic
        @Composable
        fun ProvideThemeWithConfig(
            config: AppThemeConfig,
            content: @Composable () -> Unit
        ) {
            // The context is read here because dynamic color schemes are built from the device's
            // system colors, which need a Context.
            val context = LocalContext.current
            val colorPreset = config.colorPreset
            val darkTheme = config.isDarkMode

            // 生成颜色方案（缓存）
            val dynamicColor = config.useDynamicColor
            val seedKey = config.customPrimaryArgb
            // The remember keys are the four values the branches depend on; context is not a key,
            // so the scheme is rebuilt only when preset, dark mode, dynamic flag or seed changes.
            val colorScheme = remember(colorPreset, darkTheme, dynamicColor, seedKey) {
                when {
                    // Monet（动态颜色，Android 12+）
                    dynamicColor && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S -> {
                        if (darkTheme) {
                            androidx.compose.material3.dynamicDarkColorScheme(context)
                        } else {
                            androidx.compose.material3.dynamicLightColorScheme(context)
                        }
                    }
                    // Seed Color（指定种子颜色）
                    seedKey != null -> {
                        // ORing with 0xFF000000 forces the alpha byte to fully opaque, so a seed
                        // stored as 0x3366CC becomes the opaque color 0xFF3366CC instead of a
                        // transparent one.
                        val seedColor = Color(seedKey or 0xFF000000)
                        if (darkTheme) {
                            darkColorScheme(seedColor)
                        } else {
                            lightColorScheme(seedColor)
                        }
                    }
                    // 默认颜色
                    else -> {
                        if (darkTheme) {
                            // With no seed, the preset supplies separate colors for dark and light
                            // mode instead of one seed for both.
                            darkColorScheme(Color(colorPreset.darkColor))
                        } else {
                            lightColorScheme(Color(colorPreset.lightColor))
                        }
                    }
                }
            }

            // 生成 Typography（缓存）
            val typography = remember(config.fontSizeScale, config.fontWeight) {
                // The weight is chosen by the enum's declaration position, so reordering or adding
                // constants in that enum changes or breaks this mapping; positions 0 to 3 map to
                // Light, Normal, Medium and Bold.
                val weight = when (config.fontWeight.ordinal) {
                    0 -> FontWeight.Light
                    1 -> FontWeight.Normal
                    2 -> FontWeight.Medium
                    3 -> FontWeight.Bold
                    else -> throw NoWhenBranchMatchedException()
                }
                val fontFamily = AppFonts.fontFamily
                // Every size and line height below is multiplied by this factor while letter
                // spacing stays fixed; with a factor of 1.25, bodyLarge goes from 16sp/24sp to
                // 20sp/30sp.
                val scale = config.fontSizeScale.factor

                // The same font family and weight go into all fifteen styles, so the configured
                // weight applies to headings and body text alike.
                Typography(
                    displayLarge = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 57.sp * scale,
                        lineHeight = 64.sp * scale,
                        letterSpacing = (-0.25).sp
                    ),
                    displayMedium = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 45.sp * scale,
                        lineHeight = 52.sp * scale,
                        letterSpacing = 0.sp
                    ),
                    displaySmall = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 36.sp * scale,
                        lineHeight = 44.sp * scale,
                        letterSpacing = 0.sp
                    ),
                    headlineLarge = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 32.sp * scale,
                        lineHeight = 40.sp * scale,
                        letterSpacing = 0.sp
                    ),
                    headlineMedium = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 28.sp * scale,
                        lineHeight = 36.sp * scale,
                        letterSpacing = 0.sp
                    ),
                    headlineSmall = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 24.sp * scale,
                        lineHeight = 32.sp * scale,
                        letterSpacing = 0.sp
                    ),
                    titleLarge = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 22.sp * scale,
                        lineHeight = 28.sp * scale,
                        letterSpacing = 0.sp
                    ),
                    titleMedium = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 16.sp * scale,
                        lineHeight = 24.sp * scale,
                        letterSpacing = 0.15.sp
                    ),
                    titleSmall = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 14.sp * scale,
                        lineHeight = 20.sp * scale,
                        letterSpacing = 0.1.sp
                    ),
                    bodyLarge = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 16.sp * scale,
                        lineHeight = 24.sp * scale,
                        letterSpacing = 0.5.sp
                    ),
                    bodyMedium = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 14.sp * scale,
                        lineHeight = 20.sp * scale,
                        letterSpacing = 0.25.sp
                    ),
                    bodySmall = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 12.sp * scale,
                        lineHeight = 16.sp * scale,
                        letterSpacing = 0.4.sp
                    ),
                    labelLarge = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 14.sp * scale,
                        lineHeight = 20.sp * scale,
                        letterSpacing = 0.1.sp
                    ),
                    labelMedium = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 12.sp * scale,
                        lineHeight = 16.sp * scale,
                        letterSpacing = 0.5.sp
                    ),
                    labelSmall = TextStyle(
                        fontFamily = fontFamily,
                        fontWeight = weight,
                        fontSize = 11.sp * scale,
                        lineHeight = 16.sp * scale,
                        letterSpacing = 0.5.sp
                    )
                )
            }

            // 生成 Shapes（缓存）
            val shapes = remember(config.cornerStyle) {
                // Each shape size is a fixed multiple of one configured radius; a radius of 8
                // gives 2, 4, 8, 12 and 16 dp from extraSmall to extraLarge.
                val radius = config.cornerStyle.radius.dp
                Shapes(
                    extraSmall = RoundedCornerShape(radius * 0.25f),
                    small = RoundedCornerShape(radius * 0.5f),
                    medium = RoundedCornerShape(radius),
                    large = RoundedCornerShape(radius * 1.5f),
                    extraLarge = RoundedCornerShape(radius * 2f)
                )
            }

            // 生成 Spacing（缓存）
            val spacing = remember(config.spacingScale) {
                // All sixteen spacing values scale linearly from their base sizes, so a scale of
                // 1.5 turns the 2, 4 and 8 base entries into 3, 6 and 12 dp.
                val scale = config.spacingScale.value
                AppSpacing(
                    (2 * scale).dp,
                    (4 * scale).dp,
                    (8 * scale).dp,
                    (12 * scale).dp,
                    (16 * scale).dp,
                    (24 * scale).dp,
                    (32 * scale).dp,
                    (16 * scale).dp,
                    (12 * scale).dp,
                    (16 * scale).dp,
                    (12 * scale).dp,
                    (16 * scale).dp,
                    (12 * scale).dp,
                    (8 * scale).dp,
                    (24 * scale).dp,
                    (24 * scale).dp
                )
            }

            // 生成 AppTextStyle（缓存）
            val appStyle = remember(config.fontSizeScale) {
                // These six sizes share fontSizeScale with the Typography above, so both text
                // systems grow together; with a factor of 1.2 the 10sp entry becomes 12sp.
                AppStyleConfig(
                    AppFontSizes(
                        (10 * config.fontSizeScale.factor).sp,
                        (12 * config.fontSizeScale.factor).sp,
                        (14 * config.fontSizeScale.factor).sp,
                        (16 * config.fontSizeScale.factor).sp,
                        (18 * config.fontSizeScale.factor).sp,
                        (24 * config.fontSizeScale.factor).sp
                    )
                )
            }

            // 向下传递（作用于所有子组件）
            CompositionLocalProvider(
                ThemeLocals.LocalSpacing provides spacing,
                ThemeLocals.localAppConfig provides config,
                LocalAppStyle provides appStyle
            ) {
                // MaterialTheme sits inside the provider, so content sees both the Material values
                // and the app's own spacing, config and style locals.
                MaterialTheme(
                    colorScheme = colorScheme,
                    shapes = shapes,
                    typography = typography,
                    content = content
                )
            }
        }

        /**
         * 预览用主题（使用默认配置）
         */
        @JvmStatic
        @Composable
        fun PreviewTheme(
            config: AppThemeConfig = AppThemeConfig.DEFAULT,
            content: @Composable () -> Unit
        ) {
            // Previews go through the same path as the running app, so a preview shows exactly
            // what a given config produces.
            ProvideThemeWithConfig(
                config = config,
                content = content
            )
        }

        /**
         * 预览用的转盘示例数据
         */
        @JvmStatic
        fun sampleSpinPage(): SpinPageResponse {
            // Returns eight prize items with ids 1 to 8 whose last two integer fields both run 0
            // to 7 in list order; each "cash" entry carries 2 in its second field and each "coin"
            // entry carries 1.
            return SpinPageResponse(
                2, 0, 8, 0, 0, 0, 0, false,
                listOf(
                    SpinPrizeItem(1, 2, "cash", 20.0, "", 0, 0),
                    SpinPrizeItem(2, 1, "coin", 40.0, "", 1, 1),
                    SpinPrizeItem(3, 2, "cash", 100.0, "", 2, 2),
                    SpinPrizeItem(4, 2, "cash", 50.0, "", 3, 3),
                    SpinPrizeItem(5, 1, "coin", 100.0, "", 4, 4),
                    SpinPrizeItem(6, 1, "coin", 500.0, "", 5, 5),
                    SpinPrizeItem(7, 1, "coin", 100.0, "", 6, 6),
                    SpinPrizeItem(8, 2, "cash", 5.0, "", 7, 7)
                )
            )
        }

        /**
         * 比较数组的一段与列表的内容是否相同
         */
        @JvmStatic
        fun rangeEquals(array: Array<out Any?>, offset: Int, length: Int, other: List<*>): Boolean {
            // A length that differs from the list size fails at once; the loop indexes array from
            // offset without a bounds check, so the caller must keep offset plus length within the
            // array.
            if (length == other.size) {
                for (i in 0 until length) {
                    // Elements are compared with equals, not identity, so two distinct but equal
                    // strings match; a zero length against an empty list returns true.
                    if (array[offset + i] != other[i]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * 将数组的一段格式化为 "[a, b, ...]"，指向集合自身的元素写作 "(this Collection)"
         */
        @JvmStatic
        fun rangeToString(array: Array<out Any?>, offset: Int, length: Int, thisCollection: Collection<*>): String {
            // The capacity is only a first guess of three characters per element plus the
            // brackets; the builder grows when elements print longer.
            val builder = StringBuilder(length * 3 + 2)
            builder.append("[")
            for (i in 0 until length) {
                if (i > 0) {
                    builder.append(", ")
                }
                val element = array[offset + i]
                // Identity is checked so that a collection containing itself does not call its own
                // toString again and recurse without end.
                if (element === thisCollection) {
                    builder.append("(this Collection)")
                } else {
                    builder.append(element)
                }
            }
            // For the elements "a" and 1 the result is "[a, 1]"; a zero length gives "[]".
            return builder.append("]").toString()
        }

        /**
         * 挂起直到通道关闭，结束（或取消）后执行 block
         */
        @JvmStatic
        suspend fun ProducerScope<*>.awaitClose(block: () -> Unit) {
            // The scope's own Job must be the current one, so this can only be called from the
            // producer coroutine itself, not from a child or another coroutine.
            check(currentCoroutineContext()[Job] === this) {
                "awaitClose() can only be invoked from the producer context"
            }
            // The finally block runs block both when the channel closes normally and when the
            // waiting coroutine is cancelled, so cleanup such as unregistering a callback always
            // happens.
            try {
                // The coroutine stays suspended until the channel's close handler resumes it with
                // Unit.
                suspendCancellableCoroutine<Unit> { cont ->
                    invokeOnClose { cont.resume(Unit) }
                }
            } finally {
                block()
            }
        }

        /**
         * 设备加密存储中的 SharedPreferences（首次调用时创建）
         */
        @JvmStatic
        @Synchronized
        fun deviceProtectedPreferences(context: Context): SharedPreferences {
            // The method is synchronized on the companion, so concurrent first calls create the
            // preferences once and later calls return the cached instance.
            var prefs = devicePreferences
            if (prefs == null) {
                // Device-protected storage is readable before the user unlocks the device, unlike
                // the normal credential-protected storage; the file name is fixed, so every caller
                // shares one preferences file.
                prefs = context.createDeviceProtectedStorageContext().getSharedPreferences("aegis", Context.MODE_PRIVATE)
                devicePreferences = prefs
            }
            return prefs
        }

        /**
         * Accepts only radixes 2 through 36, the range the JDK's digit conversions support, and
         * throws IllegalArgumentException naming the rejected value otherwise.
         */
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (radix !in 2..36) {
                throw IllegalArgumentException("radix $radix was not in valid range ${2..36}")
            }
        }

        /**
         * 将 Drawable 转为指定配置和尺寸的 Bitmap；没有有效固有尺寸时按 512 处理
         */
        @JvmStatic
        fun toBitmap(
            drawable: Drawable,
            config: Bitmap.Config?,
            size: Size,
            scale: Scale,
            allowAnySize: Boolean
        ): Bitmap {
            // Fast path: an existing bitmap is returned as is when it already has the wanted
            // config and either any size is allowed or its size needs no scaling.
            if (drawable is BitmapDrawable) {
                val bitmap = drawable.bitmap
                // A null or HARDWARE request means ARGB_8888, because hardware bitmaps cannot be
                // drawn into with a software Canvas; the fallback below uses the same rule.
                val wantedConfig = if (config != null && !isHardwareConfig(config)) config else Bitmap.Config.ARGB_8888
                if (bitmap.config == wantedConfig) {
                    if (allowAnySize) {
                        return bitmap
                    }
                    // A side the size leaves undefined keeps the source's own length.
                    val multiplier = DecodeUtils.computeSizeMultiplier(
                        bitmap.width, bitmap.height,
                        size.width.pxOr(bitmap.width), size.height.pxOr(bitmap.height), scale
                    )
                    // A multiplier of exactly 1.0 means the target size already matches, so no
                    // copy is made.
                    if (multiplier == 1.0) {
                        return bitmap
                    }
                }
            }
            // mutate gives this drawable its own state, so the bounds changed below do not leak
            // into other drawables that share the same constant state.
            val safeDrawable = drawable.mutate()
            // Drawables without an intrinsic size, such as plain color drawables reporting -1, are
            // rendered as 512 pixels on that side.
            var srcWidth = safeDrawable.intrinsicWidth
            var srcHeight = 512
            if (srcWidth <= 0) {
                srcWidth = 512
            }
            val intrinsicHeight = safeDrawable.intrinsicHeight
            if (intrinsicHeight > 0) {
                srcHeight = intrinsicHeight
            }
            // A vector of 24 by 24 asked for 96 by 96 pixels gets a multiplier of 4, giving a 96
            // by 96 bitmap; an undefined side uses the source length, so it alone yields a ratio
            // of 1.
            val multiplier = DecodeUtils.computeSizeMultiplier(
                srcWidth, srcHeight,
                size.width.pxOr(srcWidth), size.height.pxOr(srcHeight), scale
            )
            val bitmapWidth = (srcWidth * multiplier).roundToInt()
            val bitmapHeight = (multiplier * srcHeight).roundToInt()
            val bitmap = Bitmap.createBitmap(
                bitmapWidth, bitmapHeight,
                if (config == null || isHardwareConfig(config)) Bitmap.Config.ARGB_8888 else config
            )
            // The original bounds are saved because drawing needs bounds that fill the bitmap, and
            // the caller's drawable must keep its layout afterwards.
            val bounds = safeDrawable.bounds
            val left = bounds.left
            val top = bounds.top
            val right = bounds.right
            val bottom = bounds.bottom
            safeDrawable.setBounds(0, 0, bitmapWidth, bitmapHeight)
            safeDrawable.draw(Canvas(bitmap))
            safeDrawable.setBounds(left, top, right, bottom)
            return bitmap
        }

        /**
         * The API level check comes first because Bitmap.Config.HARDWARE only exists from API 26.
         */
        private fun isHardwareConfig(config: Bitmap.Config): Boolean =
            android.os.Build.VERSION.SDK_INT >= 26 && config == Bitmap.Config.HARDWARE

        /**
         * Any Dimension that is not a pixel value, such as an undefined one, falls back to the
         * given source length.
         */
        private fun Dimension.pxOr(original: Int): Int = (this as? Dimension.Pixels)?.px ?: original

        /**
         * Character.digit accepts Unicode decimal digits from other scripts as well as '0' to '9';
         * anything else returns -1 and is turned into an IllegalArgumentException.
         */
        @JvmStatic
        fun decimalDigit(c: Char): Int {
            val digit = Character.digit(c.code, 10)
            if (digit < 0) {
                throw IllegalArgumentException("Char $c is not a decimal digit")
            }
            return digit
        }

        /**
         * The case-insensitive test compares uppercase forms first, then the lowercase forms of
         * those, to catch characters whose case mappings are not symmetric; 'a' and 'A' already
         * match on the uppercase step.
         */
        @JvmStatic
        fun charEquals(c: Char, other: Char, ignoreCase: Boolean): Boolean {
            if (c == other) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upper = Character.toUpperCase(c)
            val otherUpper = Character.toUpperCase(other)
            return upper == otherUpper || Character.toLowerCase(upper) == Character.toLowerCase(otherUpper)
        }

        /**
         * Returns the first argument when it is non-null, otherwise the second, and throws
         * NullPointerException only when both are null.
         */
        @JvmStatic
        fun <T> firstNonNull(first: T?, second: T?): T {
            if (first != null) {
                return first
            }
            if (second == null) {
                throw NullPointerException("Both parameters are null")
            }
            return second
        }

        /**
         * isSpaceChar adds no-break spaces, which isWhitespace excludes, while isWhitespace adds
         * control characters such as tab, so together they cover both sets.
         */
        @JvmStatic
        fun isBlankChar(c: Char): Boolean {
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        /**
         * 内置的带类型参数的集合、Map、元组与数组序列化器；其余类型交给已编译的序列化器
         * （构造参数中的整数用于区分具体的集合类型）
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun KClass<*>.parametrizedSerializer(
            serializers: ArrayList<KSerializer<Any?>>,
            elementClass: () -> KClassifier?
        ): KSerializer<out Any?>? {
            // The serializers list must hold at least as many entries as the chosen branch reads:
            // one for lists, sets and arrays, two for maps, entries and pairs, three for Triple.
            val serializer: KSerializer<out Any?>? =
                if (this == Collection::class || this == List::class || this == MutableList::class || this == ArrayList::class) {
                    ListSerializer(serializers[0])
                } else if (this == HashSet::class) {
                    SetSerializer(serializers[0])
                } else if (this == Set::class || this == MutableSet::class || this == LinkedHashSet::class) {
                    SetSerializer(serializers[0])
                } else if (this == HashMap::class) {
                    MapSerializer(serializers[0], serializers[1])
                } else if (this == Map::class || this == MutableMap::class || this == LinkedHashMap::class) {
                    MapSerializer(serializers[0], serializers[1])
                } else if (this == Map.Entry::class) {
                    MapEntrySerializer(serializers[0], serializers[1])
                } else if (this == Pair::class) {
                    PairSerializer(serializers[0], serializers[1])
                } else if (this == Triple::class) {
                    TripleSerializer(serializers[0], serializers[1], serializers[2])
                } else if (this.java.isArray) {
                    // elementClass is only called for arrays, because ArraySerializer needs the
                    // element class, which a generic list of serializers does not carry.
                    ArraySerializer(elementClass() as KClass<Any>, serializers[0])
                } else {
                    null
                }
            // Any class not matched above falls back to the library's serializer lookup with the
            // same argument serializers and false as the nullability argument.
            return serializer ?: serializer(this, serializers, false)
        }

        /**
         * Reads in chunks of 8192 characters until read returns -1, so an empty reader gives an
         * empty string; the reader is left open for the caller to close.
         */
        @JvmStatic
        fun readAll(reader: Reader): String {
            val writer = StringWriter()
            val buffer = CharArray(8192)
            var read = reader.read(buffer)
            while (read >= 0) {
                writer.write(buffer, 0, read)
                read = reader.read(buffer)
            }
            return writer.toString()
        }

        /**
         * Sets every index from fromIndex up to, but not including, toIndex to null; when
         * fromIndex is not below toIndex nothing changes.
         */
        @JvmStatic
        fun Array<Any?>.clearRange(fromIndex: Int, toIndex: Int) {
            for (i in fromIndex until toIndex) {
                this[i] = null
            }
        }

        /**
         * Same lookup as findSerializer, but a missing serializer becomes a SerializationException
         * carrying the class's simple name.
         */
        @JvmStatic
        fun <T : Any> KClass<T>.requireSerializer(): KSerializer<T> {
            return findSerializer() ?: throw SerializationException("Serializer for class '${simpleName}' is not found.")
        }

        /**
         * Looks only for the serializer bound to the class itself, without consulting any
         * SerializersModule, and returns null when there is none.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        @OptIn(kotlinx.serialization.InternalSerializationApi::class)
        fun <T : Any> KClass<T>.findSerializer(): KSerializer<T>? {
            return serializerOrNull()
        }
    }

    // 原子地更新 future 的监听器、结果与等待者
    abstract fun compareAndSetListeners(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean

    /**
     * Like compareAndSetListeners, takes the future whose field is updated together with the
     * expected and the new value and reports the outcome as a Boolean; this class has no body for
     * it, so each concrete subclass must supply one.
     */
    abstract fun compareAndSetValue(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean

    /**
     * Same contract shape as the two members above, applied to the future's waiters instead of its
     * listeners or value.
     */
    abstract fun compareAndSetWaiters(future: AbstractResolvableFuture<*>, expect: Any?, update: Any?): Boolean

    /**
     * takeListeners and its waiters counterpart take only the future and return an untyped Any?,
     * so callers must cast the result to the node type they expect.
     */
    abstract fun takeListeners(future: AbstractResolvableFuture<*>): Any?

    abstract fun takeWaiters(future: AbstractResolvableFuture<*>): Any?

    abstract fun putNext(waiter: Any, next: Any?)

    /**
     * Both waiter setters take the waiter as Any; the Thread? parameter lets a caller store null
     * in place of a thread, just as putNext accepts a null next node.
     */
    abstract fun putThread(waiter: Any, thread: Thread?)
}
