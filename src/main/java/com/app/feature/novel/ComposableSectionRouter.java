/*
 * Re-runs a single-text composable with the string captured at construction, choosing the target
 * by section once invoked with a Composer. Sections 0 and 1 go to HistoryGroupHeader and DetailTag
 * in NovelScreensKt. Section 2 goes to TeenModeDescText, and section 3 to SectionHeader in
 * CaipuRecipeDetailKt. These branches pass the same text, derive their changed flags the same way
 * and return Unit, so only the section value decides which composable runs.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.fendano.ysmfxs.feature.teen.TeenModeScreenKtKt;
import com.zq.zqbao.feature.caipu.CaipuRecipeDetailKt;
import com.zq.zqbao.feature.fuli.FuliLuckyWheelScreenKt;
import com.zq.zqbao.feature.fuli.FuliScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableSectionRouter implements Function2 {
    public final String text;
    public final int changedFlags;
    public final int section;

    public ComposableSectionRouter(String text, int changedFlags, int section) {
        this.section = section;
        this.text = text;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // The section is fixed at construction, so an instance targets the same branch on every
        // repeated invocation.
        switch (this.section) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // ORing in bit 0 before updateChangedFlags marks the re-run as forced. The Integer
                // cast above only checks the type; its value is dropped.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // The composable receives the captured text and the recomputed flags, not the raw
                // changedFlags field.
                NovelScreensKt.HistoryGroupHeader(this.text, composer, $dirty);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).intValue();
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NovelScreensKt.DetailTag(this.text, composer2, $dirty2);
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) p1;
                ((Integer) p2).intValue();
                int $dirty3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TeenModeScreenKtKt.TeenModeDescText(this.text, composer3, $dirty3);
                return Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) p1;
                ((Integer) p2).intValue();
                int $dirty4 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                CaipuRecipeDetailKt.SectionHeader(this.text, composer4, $dirty4);
                return Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) p1;
                ((Integer) p2).intValue();
                int $dirty5 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                throw new UnsupportedOperationException("FuliLuckyWheelScreenKt.prizeErrorState(String)");
            case 5:
                Composer composer6 = (Composer) p1;
                ((Integer) p2).intValue();
                int $dirty6 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                throw new UnsupportedOperationException("FuliScreenKt.signCoinRewardChip(String)");
            default:
                Composer composer7 = (Composer) p1;
                ((Integer) p2).intValue();
                int $dirty7 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                throw new UnsupportedOperationException("FuliScreenKt.drawTaskPanelHeader(String)");
        }
    }
}
