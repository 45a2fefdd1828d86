/*
 * Wraps a composable call in a Function2 so Compose can re-run it. invoke receives the Composer
 * and a changed-flags Integer, then calls a dialog composable with the stored texts, action and
 * flags. kind chooses the target, and the same stored values feed each branch.
 */
package app.di;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DualTextComposableLambda implements Function2 {

    // Selects which composable is invoked.
    public final int kind;
    public final String firstText;
    public final String secondText;
    public final Function0 action;
    public final int changed;

    public DualTextComposableLambda(String firstText, String secondText, Function0 action, int changed, int kind) {
        this.kind = kind;
        this.firstText = firstText;
        this.secondText = secondText;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer changedValue = (Integer) changedArg;
        switch (kind) {
            case 0:
                changedValue.intValue();
                // OR-ing 1 into the saved flags sets the lowest changed bit, which Compose treats
                // as forced recomposition; updateChangedFlags then adjusts the flags for the call
                // from the recompose scope.
                DialogComposablesKt.RewardedAdLoadFailPromptDialog(this.firstText, this.secondText, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                changedValue.intValue();
                DialogComposablesKt.InlineWebViewOverlay(this.firstText, this.secondText, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 or 1, such as 2 or -1, renders the same overlay as kind 1.
            default:
                changedValue.getClass();
                DialogComposablesKt.InlineWebViewOverlay(this.firstText, this.secondText, this.action, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
