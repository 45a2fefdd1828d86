/*
 * Holds the app's named text sizes and colors as one immutable value, and every property has a
 * default. Screens read it through LocalAppStyle, appStyle or getAppStyle, which return the config
 * set by the nearest provider, or Default when no provider set one. To make a variant theme, copy
 * Default with only the changed fields; the data class generates copy and structural equality.
 */
package app.theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

/**
 * Colors are given as ARGB longs, so the top byte is alpha. For example, bgOverlay 0x66000000 is
 * black at 0x66/0xFF, about 40% opacity, and vipProgressTrack 0x99FFFFFF is white at about 60%.
 * Several fields share a value, such as borderDark and textDarkRed, but they stay separate, so
 * changing one leaves the other as it is. compositionLocalOf compares with structural equality by
 * default, so providing a config equal to the current one does not make its readers recompose.
 */
data class AppStyleConfig(

    // ========== 文字大小 ==========
    val fontSize: AppFontSizes = AppFontSizes(
        tiny = 10.sp,
        small = 12.sp,
        medium = 14.sp,
        large = 16.sp,
        extraLarge = 18.sp,
        title = 24.sp
    ),

    // ========== 主要文字颜色 ==========
    val textPrimary: Color = Color(0xFF333333),
    val textPrimaryDark: Color = Color(0xFF611919),
    val textSecondary: Color = Color(0xFF666666),
    val textHint: Color = Color(0xFF999999),
    val textLink: Color = Color(0xFF576B95),
    val textDarkRed: Color = Color(0xFF7C1E1E),
    val textWhite: Color = Color.White,
    val textOnVip: Color = Color(0xFFFFE9D9),
    val textOnTableHeader: Color = Color(0xFFFFEFBA),
    val textDark: Color = Color(0xFF222222),
    val textContent: Color = Color(0xFF555555),

    // ========== 背景颜色 ==========
    val bgWarm: Color = Color(0xFFFFF6E0),
    val bgCard: Color = Color(0xFFFFEDB1),
    val bgLight: Color = Color(0xFFF5F5F5),
    val bgGold: Color = Color(0xFFFFD042),
    val bgAvatar: Color = Color(0xFFE8DDD0),
    val bgOverlay: Color = Color(0x66000000),
    val bgHint: Color = Color(0xFFFFC079),

    // ========== 边框颜色 ==========
    val borderDark: Color = Color(0xFF7C1E1E),
    val borderLight: Color = Color(0xFFEEDDCC),
    val borderLighter: Color = Color(0xFFEEEEEE),

    // ========== 功能色 ==========
    val accentRed: Color = Color(0xFFF2443C),
    val accentOrange: Color = Color(0xFFE88B00),
    val accentDeepOrange: Color = Color(0xFFFF6400),
    val amountOrange: Color = Color(0xFFFE692F),
    val dangerRed: Color = Color(0xFFD94530),

    // ========== 按钮/渐变 ==========
    val buttonGradientStart: Color = Color(0xFFFF8C00),
    val buttonGradientEnd: Color = Color(0xFFFF5500),
    val buttonSelected: Color = Color(0xFFFF4E05),

    // ========== 进度条颜色 ==========
    val progressRed: Color = Color(0xFFE94D4D),
    val progressTrack: Color = Color(0xFFEEEEEE),
    val progressOrange: Color = Color(0xFFE88B00),

    // ========== 状态色 ==========
    val statusDefault: Color = Color(0xFF9E9E9E),
    val statusPending: Color = Color(0xFFFF9800),
    val statusSuccess: Color = Color(0xFF9DD248),
    val statusSuccessText: Color = Color(0xFF41640A),
    val statusError: Color = Color.Red,

    // ========== VIP 等级表格 ==========
    val vipTableHeaderBg: Color = Color(0xFFB1815F),
    val vipTableOddRowBg: Color = Color(0xFFF1E7D2),
    val vipTableFirstColBg: Color = Color(0xFFF5E6C8),
    val vipTableOddFirstColBg: Color = Color(0xFFF0C365),
    val vipTableOddRowText: Color = Color(0xFF7C4749),
    val vipTableEvenRowText: Color = Color(0xFF4A2800),
    val vipTableEvenFirstColText: Color = Color(0xFF6B4C1A),

    // ========== 导航 ==========
    val navSelected: Color = Color(0xFF651D18),

    // ========== 红包页面 ==========
    val redEnvelopeAmount: Color = Color(0xFFE8420A),
    val redEnvelopeSecondary: Color = Color(0xFFDD7F63),

    // ========== 提现记录 ==========
    val withdrawRecordTitle: Color = Color(0xFFD4891A),

    // ========== 问答 ==========
    val answerText: Color = Color(0xFF5D500A),

    // ========== 加载指示器 ==========
    val loadingIndicator: Color = Color(0xFF8B4513),

    // ========== VIP 等级单元格 ==========
    val vipCellBeforeBg: Color = Color(0xFFD6D6D6),
    val vipCellBeforeBorder: Color = Color(0xFF878787),
    val vipCellBeforeText: Color = Color(0xFF777777),
    val vipCellCurrentBg: Color = Color(0xFFFF4E05),

    // ========== VIP 标签 ==========
    val vipTagGray: Color = Color(0xFF878787),

    // ========== 纯色、输入提示与 VIP 进度条 ==========
    val pureRed: Color = Color(0xFFFF0000),
    val inputHint: Color = Color(0xFFBBBBBB),
    val vipProgressStart: Color = Color(0xFFD94530),
    val vipProgressMid: Color = Color(0xFFF0884D),
    val vipProgressEnd: Color = Color(0xFFFFCC00),
    val vipProgressTrack: Color = Color(0x99FFFFFF),

    // ========== 其他 ==========
    val dialogPrimaryBlue: Color = Color(0xFF4D6BF5),
    val dialogSecondaryBg: Color = Color(0xFFE0E0E0),
    val goldenLink: Color = Color(0xFFFFCC66),
    val tagHot: Color = Color(0xFFFF5252),
    val tagNew: Color = Color(0xFF4CAF50),
    val tagFree: Color = Color(0xFF2196F3),
    val inviteAccent: Color = Color(0xFFF09040),

) {
    companion object {
        /**
         * Built once from all defaults when the companion is first used. It equals any new
         * AppStyleConfig(), and it is the value LocalAppStyle yields when no provider sets one.
         */
        val Default = AppStyleConfig()
    }
}
