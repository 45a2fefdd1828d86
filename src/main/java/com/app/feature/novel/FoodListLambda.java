/*
 * Restarts one of two composables from captured arguments, with mode set by constructor: mode 0
 * re-invokes RankingPreviewGrid, mode 1 re-invokes FoodScreenKt.ValueInputBox. The same untyped
 * fields carry different values per mode, so the field names fit only one of them.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FoodListLambda implements Function2 {
    public final int mode;
    /**
     * A List of ranking entries in mode 0 and a FoodMetrics in mode 1; the casts in invoke rely on
     * mode matching the constructor.
     */
    public final Object lastMonth;
    public final Object options;
    public final Object selection;
    public final Object extra;
    public final Function1 onSelect;
    public final Object modifier;
    /**
     * In mode 0 this is passed as a plain int argument; in mode 1 it holds the changed flags.
     */
    public final int rankingFilter;
    /**
     * In mode 0 this holds the changed flags; in mode 1 it is passed as the trailing int after the
     * flags.
     */
    public final int histError;

    public FoodListLambda(FoodMetrics $lastMonth, String $options, String $selection, String $extra, Function1 $onSelect, Modifier $modifier, int $rankingFilter, int $histError) {
        this.mode = 1;
        this.lastMonth = $lastMonth;
        this.options = $options;
        this.selection = $selection;
        this.extra = $extra;
        this.onSelect = $onSelect;
        this.modifier = $modifier;
        this.rankingFilter = $rankingFilter;
        this.histError = $histError;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (mode) {
            case 0:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int s2 = RecomposeScopeImplKt.updateChangedFlags(this.histError | 1);
                NovelScreensKt.RankingPreviewGrid((List) lastMonth, (NovelRankingKind) this.selection, (List) this.options, rankingFilter, onSelect, (Function1) this.extra, (Function1) this.modifier, composer2, s2);
                return kotlin.Unit.INSTANCE;
            default:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Mode 1 takes its flags from rankingFilter with the low bit set, which forces the
                // restarted call to run, and hands histError on unchanged.
                int s = RecomposeScopeImplKt.updateChangedFlags(this.rankingFilter | 1);
                FoodScreenKt.ValueInputBox((FoodMetrics) this.lastMonth, (String) this.options, (String) this.selection, (String) this.extra, onSelect, (Modifier) this.modifier, composer, s, this.histError);
                return kotlin.Unit.INSTANCE;
        }
    }

    public FoodListLambda(List $lastMonth, NovelRankingKind $selection, List $options, int $rankingFilter, Function1 $onSelect, Function1 $extra, Function1 $modifier, int $histError) {
        this.mode = 0;
        this.lastMonth = $lastMonth;
        this.selection = $selection;
        this.options = $options;
        this.rankingFilter = $rankingFilter;
        this.onSelect = $onSelect;
        this.extra = $extra;
        this.modifier = $modifier;
        this.histError = $histError;
    }
}
