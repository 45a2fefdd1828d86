package app.di;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Replays the teen usage lock dialog call with the arguments captured at construction.
 */
public final class ComposableLambdaWrapper implements Function2 {

    public final String text;
    public final boolean enabled;
    public final int firstValue;
    public final int secondValue;
    public final Function1 onValueChange;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final int changed;

    public ComposableLambdaWrapper(String text, boolean enabled, int firstValue, int secondValue, Function1 onValueChange, Function0 firstAction, Function0 secondAction, int changed) {
        this.text = text;
        this.enabled = enabled;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onValueChange = onValueChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming flags are only unboxed and then dropped, so a null or non-Integer argument
        // throws before the dialog runs. The dialog gets the captured flags with bit 0 set.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        DialogComposables.showTeenUsageLockDialog(this.text, this.enabled, this.firstValue, this.secondValue, this.onValueChange, this.firstAction, this.secondAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return I4.A_2.a;
    }
}
