/*
 * Wraps a composable that takes one text and two callbacks in a Function2 so Compose can re-run
 * it. kind 0 draws the account-disabled dialog, and every other kind draws the category-list top
 * bar. Both get the stored flags with the lowest bit set through updateChangedFlags.
 */
package app.di;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SwitchComposableLambda implements Function2 {

    // Selects which composable is invoked.
    public final int kind;
    public final String text;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    public SwitchComposableLambda(String text, Function0 firstAction, Function0 secondAction, int changed, int kind) {
        this.kind = kind;
        this.text = text;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                DialogComposablesKt.AccountDisabledDialog(this.text, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                com.zq.zqbao.feature.caipu.CaipuCategoryListScreenKt.CategoryListTopBar(this.text, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
