/*
 * Stores the arguments of one composable call so that Compose can run that call again later, as a
 * two-argument function of a Composer and an int. The classId chosen at construction selects the
 * branch inside invoke, and the three untyped slots are cast to whatever that branch expects. The
 * same slot holds a Modifier in one branch and a String or callback in another. A caller must
 * therefore pass arguments in the layout its branch reads, or invoke fails with a
 * ClassCastException.
 */
package com.app.feature.novel;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;
import com.zq.zqbao.data.remote.model.FuliHeader;
import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.food.FoodSearchViewModel;
import com.zq.zqbao.feature.fuli.FuliScreenKt;
import com.zq.zqbao.feature.walker.WalkerComponents;
import com.zq.zqbao.feature.walker.WalkerDesignMetrics;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableArgsInvoker implements Function2 {
    /**
     * Selects the branch of invoke. The FoodMetrics constructor fixes it at 2, and callers supply
     * it as the last argument of the other two constructors.
     */
    public final int classId;
    public final Object $arg0;
    public final Object $arg1;
    public final Object $arg2;
    /**
     * This is the only boolean slot. Each branch that makes a call passes it on, though at a
     * different parameter position for each callee.
     */
    public final boolean $arg3;
    /**
     * Change bits captured from the original call. Before handing them to the callee, invoke ORs
     * in the low bit and normalizes them with updateChangedFlags.
     */
    public final int $changed;

    /**
     * Typed entry point for the DialogMealTypeChip branch. The callback goes into $arg2 and the
     * String into $arg1, matching the casts in case 2.
     */
    public ComposableArgsInvoker(FoodMetrics foodMetrics, String str, boolean z, kotlin.jvm.functions.Function0 function0, int i) {
        this.classId = 2;
        this.$arg0 = foodMetrics;
        this.$arg1 = str;
        this.$arg3 = z;
        this.$arg2 = function0;
        this.$changed = i;
    }

    /**
     * General form with the boolean in fourth position. The last int is the classId and the one
     * before it is the change bits.
     */
    public ComposableArgsInvoker(Object obj, Object obj2, Object obj3, boolean z, int i, int i2) {
        this.classId = i2;
        this.$arg0 = obj;
        this.$arg1 = obj2;
        this.$arg2 = obj3;
        this.$arg3 = z;
        this.$changed = i;
    }

    /**
     * Same as the previous constructor but with the boolean second, so either argument order can
     * be kept at the call site. The fields end up laid out identically.
     */
    public ComposableArgsInvoker(Object obj, boolean z, Object obj2, Object obj3, int i, int i2) {
        this.classId = i2;
        this.$arg0 = obj;
        this.$arg3 = z;
        this.$arg1 = obj2;
        this.$arg2 = obj3;
        this.$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i;
        // The int argument is unboxed but never used; only the Composer and the stored fields feed
        // the chosen call, and the calls return Unit.
        switch (this.classId) {
            case 0:
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                throw new UnsupportedOperationException("NovelScreensKt.ReaderSettingsPanel(ReaderSettings, Function1, Function1, boolean)");
            case 1:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Here the Modifier sits in $arg1 and the callback in $arg2, the reverse of the
                // layout case 4 reads.
                AgentScreensKt.PromotionPayMethodButton((CashWithdrawPaymentMethod) this.$arg0, this.$arg3, (Modifier) this.$arg1, (kotlin.jvm.functions.Function0) this.$arg2, composer2, i);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Reads the slots in the layout the FoodMetrics constructor writes: metrics,
                // String, boolean, then callback.
                FoodScreenKt.DialogMealTypeChip((FoodMetrics) this.$arg0, (String) this.$arg1, this.$arg3, (kotlin.jvm.functions.Function0) this.$arg2, composer3, i);
                return Unit.INSTANCE;
            case 3:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                throw new UnsupportedOperationException("FoodScreenKt.FoodScreen(Function0, boolean, Function1, FoodSearchViewModel)");
            case 4:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Expects $arg1 to be the callback and $arg2 the Modifier. It also adds a literal
                // 0 as an extra trailing int that the other calls do not pass.
                FoodScreenKt.GrayActionButton((FoodMetrics) this.$arg0, (kotlin.jvm.functions.Function0) this.$arg1, (Modifier) this.$arg2, this.$arg3, composer5, i, 0);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                throw new UnsupportedOperationException("FoodScreenKt.accentColor(FoodMetrics, ImageVector, String, boolean)");
            case 6:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                throw new UnsupportedOperationException("FuliScreenKt.drawTopTitleAndWithdraw(FuliHeader, boolean, Function0, Function0)");
            case 7:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                throw new UnsupportedOperationException("FuliScreenKt.bottomTabItem(String, boolean, ImageVector, Painter)");
            default:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) obj;
                ((Number) obj2).intValue();
                i = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                throw new UnsupportedOperationException("WalkerComponents.LabelWithNote(WalkerDesignMetrics, String, String, boolean)");
        }
    }
}
