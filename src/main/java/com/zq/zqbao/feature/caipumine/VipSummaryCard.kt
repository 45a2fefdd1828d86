/*
 * Draws a member summary card inside a BoxWithConstraints scope, as an object that Compose calls
 * with the scope, the composer and a change mask. It divides the container's max width by a
 * 343-unit design width to get a scale, and passes most offsets, sizes and font sizes through two
 * remembered converters keyed on that scale. The layers are placed by absolute offsets in this
 * order: a rounded background image, a bottom-aligned title row, a top-end decoration, a row with
 * two clickable entries split by a thin divider, a progress track with a gradient fill, and a
 * one-line value text. Each row or box node is emitted inline, so every startReusableNode must be
 * closed by a matching endNode in the same nesting order.
 */
package com.zq.zqbao.feature.caipumine

import app.di.Helpers
import theme.AppFonts
import androidx.compose.foundation.BackgroundKt
import androidx.compose.foundation.ClickableKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.SpacerKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import com.app.feature.novel.GraphicsAnimationFunction
import com.zq.zqbao.feature.agent.InvokeCallbackRunner

/**
 * Holds every value the card shows as constructor state. It implements Function3 so an instance
 * can be passed where Compose expects a BoxWithConstraints content lambda taking the scope, a
 * composer and a change mask. Colors arrive as raw Long values and go straight to the Text and
 * background calls. The click callbacks are only run through the remembered wrappers built in
 * invoke.
 */
class VipSummaryCard(
    private val images: VipSummaryAssets,
    private val textShadow: Shadow,
    private val value: String,
    private val textColor: Long,
    private val contentDescription: String,
    private val amountText: String,
    private val amountColor: Long,
    private val onLeftClick: () -> Unit,
    private val dividerColor: Long,
    private val onRightClick: () -> Unit,
    private val title: String,
    private val count: Int,
    private val label: String,
    private val progress: Float
) : Function3<BoxWithConstraintsScope, Composer?, Int, Unit> {
    /**
     * Renders the card. When Compose reports that nothing changed it may skip all of its work.
     * Otherwise it computes the scale, remembers its converters and emits the layers in paint
     * order, so later children in the box scope draw on top of earlier ones.
     */
    override fun invoke(
        scope: BoxWithConstraintsScope,
        scopeComposer: Composer?,
        scopeRealChanged: Int
    ) {
        var realChanged = scopeRealChanged
        // The composer is required. A null one fails here with a NullPointerException before
        // anything is emitted.
        val composer = scopeComposer!!
        // Bits 1 and 2 (mask 6) record what the caller knows about scope. When both are zero that
        // state is unknown, so the composer is asked and either 4 (changed) or 2 (same) is folded
        // in.
        if ((realChanged and 6) == 0) {
            realChanged = realChanged or if (composer.changed(scope)) 4 else 2
        }
        // Skipping needs scope marked as same (2), the 16 bit set, the low bit clear and a
        // composer that allows skipping. For example, 18 and 19 gives 18, so the body may be
        // skipped. With 20 (scope changed, plus 16), 20 and 19 gives 16, so the card is drawn
        // again.
        if ((realChanged and 19) == 18 && composer.skipping) {
            // This jumps past the whole group, so the nodes emitted earlier stay as they were, and
            // the trace calls are never reached.
            composer.skipToGroupEnd()
            return
        }
        // The trace start here and traceEventEnd at the end of invoke are both gated by
        // isTraceInProgress, so they come in pairs.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(
                -1720031602,
                realChanged,
                -1,
                "com.zq.zqbao.feature.caipumine.VipSummaryCard.<anonymous> (MineScreen.kt:568)"
            )
        }

        // 根据容器实际宽度，计算所有 dp 的缩放系数
        val scale = scope.maxWidth.value / 343.0f
        // Unlike the other lengths, the corner radius is computed directly as scale times 12. In a
        // 375-wide container the scale is about 1.093 and the radius about 13.1 dp. A zero width
        // gives a zero radius.
        val cornerRadius = Dp(scale * 12.0f)
        // The converter is recreated only when scale differs from the value the composer last saw,
        // or when nothing is stored yet. Otherwise the stored instance is reused, so a change of
        // width is what rebuilds it.
        composer.startReplaceGroup(-1311873312)
        val dpScaleChanged = composer.changed(scale)
        var dpValue = composer.rememberedValue()
        if (dpScaleChanged || dpValue == Composer.Companion.Empty) {
            dpValue = GraphicsAnimationFunction(scale, 12)
            composer.updateRememberedValue(dpValue)
        }
        // The cast relies on the stored object being a Float-to-Dp function. The offsets and sizes
        // below are passed through it as plain Floats.
        val dp = dpValue as (Float) -> androidx.compose.ui.unit.Dp
        composer.endReplaceGroup()
        // A second group with its own key does the same for text sizes, so the dp and sp
        // converters live in separate slots and each is rebuilt when scale changes.
        composer.startReplaceGroup(-1311871488)
        val spScaleChanged = composer.changed(scale)
        var spValue = composer.rememberedValue()
        if (spScaleChanged || spValue == Composer.Companion.Empty) {
            spValue = GraphicsAnimationFunction(scale, 13)
            composer.updateRememberedValue(spValue)
        }
        val sp = spValue as (Float) -> TextUnit
        composer.endReplaceGroup()

        // ===== 背景图 =====
        val bgPainter = painterResource(images.bgRes, composer, 0)
        // The background fills the width at dp(108) high and is shifted down by dp(12). The title
        // row, placed at dp(3), therefore overlaps its top edge. The image is stretched with
        // FillBounds and then clipped to the rounded corners. Its null description keeps it out of
        // accessibility.
        ImageKt.Image(
            bgPainter,
            null,
            ClipKt.clip(
                OffsetKt.offset_VpY3zN4(
                    SizeKt.height_3ABfNKs(
                        SizeKt.fillMaxWidth(Modifier, 1.0f),
                        dp(108.0f)
                    ),
                    0.0f, dp(12.0f)
                ),
                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(cornerRadius)
            ),
            null,
            ContentScale.Companion.FillBounds,
            0.0f, null, composer, 24624, 104
        )

        // ===== 顶部行：标题图 + 金额文字 + 小图标 =====
        val vipBoxModifier = SizeKt.height_3ABfNKs(
            OffsetKt.offset_VpY3zN4(
                Modifier,
                dp(14.0f),
                dp(3.0f)
            ),
            dp(48.0f)
        )
        // With Bottom alignment the children rest on the row's bottom edge until their negative y
        // offsets lift the amount text and the icon.
        val vipBottomWeight = Alignment.Companion.Bottom
        val vipRowMeasurePolicy = RowKt.rowMeasurePolicy(
            Arrangement.Start, vipBottomWeight, composer, 48
        )
        // This emission sequence repeats for every row and box here. It reads the composite key
        // hash and the current composition locals, materializes the modifier against the composer,
        // then creates a node on first composition or reuses it on later ones.
        val vipRowKey = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val vipRowLocalMap = composer.currentCompositionLocalMap
        val vipRowMod = ComposedModifierKt.materializeModifier(composer, vipBoxModifier)
        val vipRowComposable = ComposeUiNode.Companion.Constructor
        // Emitting a layout node needs an applier. Without one, invalidApplier is called before
        // any node is started.
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(vipRowComposable)
        } else {
            composer.useNode()
        }
        // The updater writes into the node just started. The result of updateMeasurePolicy goes
        // through rememberAndApply only when the node is new or its stored key differs from the
        // current composite key hash, so a later pass with the same key skips that step.
        val vipRowUpdate = Updater.constructor_impl(composer)
        val vipRowUpdateFn =
            Helpers.updateMeasurePolicy(ComposeUiNode.Companion, vipRowUpdate, vipRowMeasurePolicy, vipRowUpdate, vipRowLocalMap)
        if (vipRowUpdate.inserting || vipRowUpdate.rememberedValue() != vipRowKey) {
            Helpers.rememberAndApply(vipRowUpdateFn, vipRowKey, vipRowUpdate, vipRowKey)
        }
        // The materialized modifier, carrying the offset and the height, is set on the node last,
        // after the policy and the key.
        Updater.set_impl_2(vipRowUpdate, vipRowMod, ComposeUiNode.Companion.SetModifier)

        // The title image is the only element here given the contentDescription. It is fitted into
        // a fixed dp(124) by dp(48) box.
        ImageKt.Image(
            painterResource(images.textRes, composer, 0),
            contentDescription,
            SizeKt.height_3ABfNKs(
                SizeKt.width_3ABfNKs(
                    Modifier,
                    dp(124.0f)
                ),
                dp(48.0f)
            ),
            null,
            ContentScale.Companion.Fit,
            0.0f,
            null,
            composer,
            24576,
            104
        )

        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier,
                dp(4.0f)
            ),
            composer,
            0
        )

        // The amount text uses sp(12.5) with a sp(17) line height, weight 600, no soft wrap and
        // one ellipsized line, so a long amountText is cut off rather than widening the row. The
        // upward offset of dp(8) moves it off the bottom edge.
        TextKt.Text__4IGK_g(
            amountText,
            OffsetKt.offset_VpY3zN4(
                Modifier,
                0.0f,
                -dp(8.0f)
            ),
            amountColor,
            sp(12.5f),
            null,
            FontWeight.Companion.W600,
            null,
            0L,
            null, null,
            sp(17.0f), TextOverflow.Companion.Ellipsis, false, 1, 0, null, null, composer, 196608, 3120, 119760
        )

        // The small icon is a dp(12) square raised by dp(10), slightly more than the amount text,
        // and it has no description.
        ImageKt.Image(
            painterResource(images.iconRes, composer, 0),
            null,
            OffsetKt.offset_VpY3zN4(
                SizeKt.size_3ABfNKs(
                    Modifier,
                    dp(12.0f)
                ),
                0.0f,
                -dp(10.0f)
            ),
            null,
            ContentScale.Companion.Fit,
            0.0f, null, composer, 24624, 104
        )

        // Closes the title row, so every child emitted since its start belongs to that row. The
        // decoration that follows is placed with scope.align at TopEnd. Its x offset of minus
        // dp(14) pulls it inward from the right edge, and it sits dp(26) down at dp(82) by dp(64).
        composer.endNode()

        // 右上角装饰图
        ImageKt.Image(
            painterResource(images.vRes, composer, 0),
            null,
            SizeKt.height_3ABfNKs(
                SizeKt.width_3ABfNKs(
                    OffsetKt.offset_VpY3zN4(
                        scope.align(Modifier, Alignment.Companion.TopEnd),
                        -dp(14.0f),
                        dp(26.0f)
                    ),
                    dp(82.0f)
                ),
                dp(64.0f)
            ),
            null,
            ContentScale.Companion.Fit,
            0.0f, null, composer, 24624, 104
        )

        // ===== 两个可点击入口，中间以竖线分隔 =====
        val centerVertically2 = Alignment.Companion.CenterVertically
        // The entry row starts dp(50) down, with the same dp(14) left inset as the title row, the
        // progress track and the value text.
        val vipInfoModifier = OffsetKt.offset_VpY3zN4(
            Modifier,
            dp(14.0f),
            dp(50.0f)
        )
        // The entry row centers its children vertically. It holds the left clickable row, the
        // divider with its spacers and the right clickable row, and it stays open until the second
        // of the two endNode calls near the end.
        val vipInfoPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically2, composer, 48)
        val vipInfoKey = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val vipInfoLocalMap = composer.currentCompositionLocalMap
        val vipInfoMod = ComposedModifierKt.materializeModifier(composer, vipInfoModifier)
        val vipInfoComposable = ComposeUiNode.Companion.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(vipInfoComposable)
        } else {
            composer.useNode()
        }
        val vipInfoUpdate = Updater.constructor_impl(composer)
        val vipInfoUpdateFn = Helpers.updateMeasurePolicy(
            ComposeUiNode.Companion,
            vipInfoUpdate,
            vipInfoPolicy,
            vipInfoUpdate,
            vipInfoLocalMap
        )
        if (vipInfoUpdate.inserting || vipInfoUpdate.rememberedValue() != vipInfoKey) {
            Helpers.rememberAndApply(vipInfoUpdateFn, vipInfoKey, vipInfoUpdate, vipInfoKey)
        }
        Updater.set_impl_2(vipInfoUpdate, vipInfoMod, ComposeUiNode.Companion.SetModifier)
        // 左侧入口
        val centerVertically3 = Alignment.Companion.CenterVertically
        // The interaction source is remembered without a key, so the same instance survives every
        // recomposition of this group and the clickable keeps using it.
        composer.startReplaceGroup(-614864608)
        var leftSourceValue = composer.rememberedValue()
        if (leftSourceValue == Composer.Companion.Empty) {
            leftSourceValue = MutableInteractionSource()
            composer.updateRememberedValue(leftSourceValue)
        }
        val leftInteractionSource = leftSourceValue as MutableInteractionSource
        composer.endReplaceGroup()
        // The click wrapper is rebuilt when onLeftClick differs from the stored value or nothing
        // is stored yet. A card built with a new lambda therefore dispatches to the new callback,
        // while an unchanged one keeps the old wrapper.
        composer.startReplaceGroup(-614861522)
        val onLeftClickChanged = composer.changed(onLeftClick)
        var onLeftClickValue = composer.rememberedValue()
        if (onLeftClickChanged || onLeftClickValue == Composer.Companion.Empty) {
            val onLeftClickRunner = InvokeCallbackRunner(12, onLeftClick)
            composer.updateRememberedValue(onLeftClickRunner)
            onLeftClickValue = onLeftClickRunner
        }
        val localInvokeCallbackFunction1 = onLeftClickValue as Function0<Unit>
        composer.endReplaceGroup()

        // The left entry is clickable and enabled, with a null indication argument. It wraps the
        // whole inner row, so taps on the icon, the title or the arrow all reach the remembered
        // wrapper.
        val vipRowClickModifier = ClickableKt.clickable_O2vRcR0(
            Modifier, leftInteractionSource, null, true, null, null, localInvokeCallbackFunction1
        )
        // The inner left row uses the same node sequence and is nested inside the entry row.
        val vipRowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically3, composer, 48)
        val vipRowClickKey = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val vipRowClickLocalMap = composer.currentCompositionLocalMap
        val vipRowClickMod = ComposedModifierKt.materializeModifier(composer, vipRowClickModifier)
        val vipRowClickComposable = ComposeUiNode.Companion.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(vipRowClickComposable)
        } else {
            composer.useNode()
        }
        val vipRowClickUpdate = Updater.constructor_impl(composer)
        val vipRowClickUpdateFn = Helpers.updateMeasurePolicy(
            ComposeUiNode.Companion,
            vipRowClickUpdate,
            vipRowPolicy,
            vipRowClickUpdate,
            vipRowClickLocalMap
        )
        if (vipRowClickUpdate.inserting || vipRowClickUpdate.rememberedValue() != vipRowClickKey) {
            Helpers.rememberAndApply(vipRowClickUpdateFn, vipRowClickKey, vipRowClickUpdate, vipRowClickKey)
        }
        Updater.set_impl_2(vipRowClickUpdate, vipRowClickMod, ComposeUiNode.Companion.SetModifier)
        // The left icon is a dp(28) square with no description. The title and the arrow follow
        // after gaps of dp(4).
        ImageKt.Image(
            painterResource(2131689498, composer, 0),
            null,
            SizeKt.size_3ABfNKs(
                Modifier,
                dp(28.0f)
            ),
            null,
            ContentScale.Companion.Fit,
            0.0f, null, composer, 24624, 104
        )

        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier,
                dp(4.0f)
            ),
            composer,
            0
        )

        // The title uses textColor at sp(16), normal weight, with AppFonts.fontFamily.
        TextKt.Text__4IGK_g(
            title,
            null,
            textColor,
            sp(16.0f),
            null,
            FontWeight.Companion.Normal,
            AppFonts.fontFamily,
            0L,
            null, null,
            0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130962
        )

        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier,
                dp(4.0f)
            ),
            composer,
            0
        )

        // MineMemberAmountArrow receives the same dp converter and count. The right entry passes
        // the identical pair.
        MineMemberAmountArrow(
            dp, count, composer, 0
        )

        // Closes the left inner row. The divider and its spacers that follow are children of the
        // outer entry row.
        composer.endNode()

        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier,
                dp(8.0f)
            ),
            composer,
            0
        )

        // The divider is a dp(0.5) by dp(8) box filled with dividerColor, with a dp(8) spacer on
        // each side.
        BoxKt.Box(
            BackgroundKt.background_bw27NRU(
                SizeKt.height_3ABfNKs(
                    SizeKt.width_3ABfNKs(
                        Modifier,
                        dp(0.5f)
                    ),
                    dp(8.0f)
                ),
                dividerColor,
                RectangleShape
            ),
            composer,
            0
        )

        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier,
                dp(8.0f)
            ),
            composer,
            0
        )

        // 右侧入口
        val centerVertically4 = Alignment.Companion.CenterVertically
        // The right entry repeats the left pattern under its own group keys, with a separately
        // remembered interaction source and a wrapper keyed on onRightClick.
        composer.startReplaceGroup(-614819968)
        var rightSourceValue = composer.rememberedValue()
        if (rightSourceValue == Composer.Companion.Empty) {
            rightSourceValue = MutableInteractionSource()
            composer.updateRememberedValue(rightSourceValue)
        }
        val rightInteractionSource = rightSourceValue as MutableInteractionSource
        composer.endReplaceGroup()
        composer.startReplaceGroup(-614816882)
        val onRightClickChanged = composer.changed(onRightClick)
        var onRightClickValue = composer.rememberedValue()
        if (onRightClickChanged || onRightClickValue == Composer.Companion.Empty) {
            val onRightClickRunner = InvokeCallbackRunner(13, onRightClick)
            composer.updateRememberedValue(onRightClickRunner)
            onRightClickValue = onRightClickRunner
        }
        val localInvokeCallbackFunction2 = onRightClickValue as Function0<Unit>
        composer.endReplaceGroup()

        // The right clickable covers its own inner row of icon, label and arrow.
        val summaryRowClickModifier = ClickableKt.clickable_O2vRcR0(
            Modifier, rightInteractionSource, null, true, null, null, localInvokeCallbackFunction2
        )
        val summaryRowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically4, composer, 48)
        val summaryRowKey = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
        val summaryRowLocalMap = composer.currentCompositionLocalMap
        val summaryRowMod = ComposedModifierKt.materializeModifier(composer, summaryRowClickModifier)
        val summaryRowComposable = ComposeUiNode.Companion.Constructor
        if (composer.applier == null) {
            ComposablesKt.invalidApplier()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(summaryRowComposable)
        } else {
            composer.useNode()
        }
        val summaryRowUpdate = Updater.constructor_impl(composer)
        val summaryRowUpdateFn = Helpers.updateMeasurePolicy(
            ComposeUiNode.Companion,
            summaryRowUpdate,
            summaryRowPolicy,
            summaryRowUpdate,
            summaryRowLocalMap
        )
        if (summaryRowUpdate.inserting || summaryRowUpdate.rememberedValue() != summaryRowKey) {
            Helpers.rememberAndApply(summaryRowUpdateFn, summaryRowKey, summaryRowUpdate, summaryRowKey)
        }
        Updater.set_impl_2(summaryRowUpdate, summaryRowMod, ComposeUiNode.Companion.SetModifier)
        // The right icon is smaller, a dp(20) square, and has a dp(5) gap before the label.
        ImageKt.Image(
            painterResource(2131689511, composer, 0),
            null,
            SizeKt.size_3ABfNKs(
                Modifier,
                dp(20.0f)
            ),
            null,
            ContentScale.Companion.Fit,
            0.0f, null, composer, 24624, 104
        )

        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier,
                dp(5.0f)
            ),
            composer,
            0
        )

            // The label uses the same color, size, weight and font as the title.
            TextKt.Text__4IGK_g(
                label,
                null,
                textColor,
                sp(16.0f),
                null,
                FontWeight.Companion.Normal,
                AppFonts.fontFamily,
                0L,
                null, null,
                0L, 0, false, 0, 0, null, null, composer, 196608, 0, 130962
            )

        SpacerKt.Spacer(
            SizeKt.width_3ABfNKs(
                Modifier,
                dp(4.0f)
            ),
            composer,
            0
        )

        // The right arrow gets the same count as the left one.
        MineMemberAmountArrow(
            dp, count, composer, 0
        )

        // Closes the right inner row. The next endNode closes the entry row. Dropping or
        // reordering either one would nest the progress track in the wrong parent.
        composer.endNode()

        // Closes the entry row, so what follows is again a direct child of the card scope.
        composer.endNode()

                    // Progress bar (baseline bg + filled progress)
                    val barColors = Brush.Companion.horizontalGradient(
                        listOf(
                            Color(4294527811L), Color(4294956073L)
                        )
                    )

                    // The track is dp(227) by dp(4) at offset dp(14), dp(87). Its corner radius of
                    // dp(99) is larger than half its height, so both ends are fully round, and it
                    // is painted white under the gradient fill.
                    val barModifierBase = BackgroundKt.background_bw27NRU(
                        ClipKt.clip(
                            SizeKt.height_3ABfNKs(
                                SizeKt.width_3ABfNKs(
                                    OffsetKt.offset_VpY3zN4(
                                        Modifier,
                                        dp(14.0f),
                                        dp(87.0f)
                                    ),
                                    dp(227.0f)
                                ),
                                dp(4.0f)
                            ),
                            RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dp(99.0f))
                        ),
                        Color.White, RectangleShape
                    )

                    val barAlignment = Alignment.Companion.TopStart

                    val barPropagateMinConstraints = false

                    // The track is a Box with TopStart alignment that does not pass its minimum
                    // constraints to its child, so the fill can be narrower than the track and
                    // stays anchored at the left.
                    val barMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(
                        barAlignment, barPropagateMinConstraints
                    )

                    val barKey = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val barLocalMap = composer.currentCompositionLocalMap
                    val barMod = ComposedModifierKt.materializeModifier(composer, barModifierBase)
                    val barComposable = ComposeUiNode.Companion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(barComposable)
                    } else {
                        composer.useNode()
                    }
                    val barUpdate = Updater.constructor_impl(composer)
                    val barUpdateFn = Helpers.updateMeasurePolicy(
                        ComposeUiNode.Companion,
                        barUpdate,
                        barMeasurePolicy,
                        barUpdate,
                        barLocalMap
                    )
                    if (barUpdate.inserting || barUpdate.rememberedValue() != barKey) {
                        Helpers.rememberAndApply(barUpdateFn, barKey, barUpdate, barKey)
                    }
                    Updater.set_impl_2(barUpdate, barMod, ComposeUiNode.Companion.SetModifier)

                    // The fill width is the track width times progress clamped to 0..1. At 0.4 it
                    // covers 40 percent, about 90.8 of the 227 units. A value above 1 fills the
                    // whole track and a negative value leaves it empty. The fill reuses the dp(4)
                    // height and the round clip, and paints the two-color horizontal gradient at
                    // full alpha.
                    BoxKt.Box(
                        BackgroundKt.background(
                            ClipKt.clip(
                                SizeKt.height_3ABfNKs(
                                    SizeKt.fillMaxWidth(
                                        Modifier,
                                        progress.coerceIn(0.0f, 1.0f)
                                    ),
                                    dp(4.0f)
                                ),
                                RoundedCornerShapeKt.RoundedCornerShape_0680j_4(dp(99.0f))
                            ),
                            barColors, RectangleShape, 1.0f
                        ),
                        composer, 0
                    )

                    // Closes the track box, so the value text after it is a sibling in the card
                    // scope. That text sits at dp(14), dp(96) in a dp(220) by dp(17) box and is
                    // colored by textColor. It shows one ellipsized line at sp(12), weight 400,
                    // with textShadow and a sp(17) line height.
                    composer.endNode()

        // Text below the progress bar
        TextKt.Text__4IGK_g(
            value,
            SizeKt.height_3ABfNKs(
                SizeKt.width_3ABfNKs(
                    OffsetKt.offset_VpY3zN4(
                        Modifier,
                        dp(14.0f),
                        dp(96.0f)
                    ),
                    dp(220.0f)
                ),
                dp(17.0f)
            ),
            textColor, 0L, null, null, null, 0L, null, null, 0L,
            TextOverflow.Companion.Ellipsis, false, 1, 0,
            null,
            TextStyle(
                0L, sp(12.0f), FontWeight.Companion.W400, null, null, null,
                null,
                0L, null, null, null, 0L, null, textShadow, null, 0, 0,
                sp(17.0f),
                null, null, null, 0, 0, null, 16637945, null
            ),
            composer, 0, 3120, 55288
        )

        // Ends the trace section opened at the start. It is reached only when the body was not
        // skipped.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}
