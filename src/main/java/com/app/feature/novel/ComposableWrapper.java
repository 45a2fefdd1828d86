/*
 * A Composer-and-Integer callback that redraws one of several composables with captured arguments,
 * chosen by the $r8$classId given at construction. container and item are untyped and are cast per
 * id. Id 1 treats them as a BookshelfTab and a Function0 for BookshelfTopTab, and id 3 as a
 * NonMemberAmountOption and a Modifier for NonMemberAmountCard. Ids above 3 or below 0 treat them
 * as a WithdrawAmountOption and a Modifier for WithdrawAmountCard.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.fuli.FuliNonMemberWithdrawScreenKt;
import com.zq.zqbao.feature.fuli.FuliWithdrawScreenKt;
import com.zq.zqbao.feature.fuli.NonMemberAmountOption;
import com.zq.zqbao.feature.fuli.WithdrawAmountOption;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ComposableWrapper implements Function2 {
    public final int $r8$classId;
    /**
     * First argument of the redrawn composable, with a type that depends on $r8$classId.
     */
    public final Object container;
    /**
     * Passed as the composable's boolean argument in every branch that draws.
     */
    public final boolean isMember;
    /**
     * Third argument, which is a Function0 for id 1 and a Modifier in the other branches that
     * draw.
     */
    public final Object item;
    public final int $$changed;

    public ComposableWrapper(Object object, boolean bl, Object object2, int n, int n2) {
        this.$r8$classId = n2;
        this.container = object;
        this.isMember = bl;
        this.item = object2;
        this.$$changed = n;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int n = this.$r8$classId;
        Composer composer = (Composer) object;
        Integer integer = (Integer) object2;
        switch (n) {
            case 0: {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("NovelScreensKt.DetailCatalogGroupRow(NovelGroupKey, boolean, Function0)");
            }
            case 1: {
                integer.intValue();
                // Setting bit 0 of the mask flags a forced call, and updateChangedFlags then
                // readies the mask for the restarted composable.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                NovelScreensKt.BookshelfTopTab((BookshelfTab) this.container, this.isMember, (Function0) this.item, composer, changed);
                return Unit.INSTANCE;
            }
            case 2: {
                integer.intValue();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("NovelScreensKt.DetailCatalogPreview(NovelBook, boolean, Function1)");
            }
            case 3: {
                // getClass only dereferences the Integer, so a null second argument throws here;
                // otherwise its value is ignored.
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean isMember = this.isMember;
                Modifier modifier = (Modifier) this.item;
                FuliNonMemberWithdrawScreenKt.NonMemberAmountCard((NonMemberAmountOption) this.container, isMember, modifier, composer, changed);
                return Unit.INSTANCE;
            }
            // Any id not matched above, including negatives, draws WithdrawAmountCard.
            default: {
                integer.getClass();
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                boolean isMember = this.isMember;
                Modifier modifier = (Modifier) this.item;
                FuliWithdrawScreenKt.WithdrawAmountCard((WithdrawAmountOption) this.container, isMember, modifier, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
