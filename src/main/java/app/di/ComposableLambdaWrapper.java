/*
 * Compose invokes it with a Composer and an int of changed flags. Kind 0 and the default kind
 * redraw only when the flags or the composer say they must, and they wrap their bodies in trace
 * events while tracing runs. Kind 2 always calls the dialog again, with flags that force it to
 * recompose.
 */
package app.di;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme2.AppThemeProvider;

import com.fendano.ysmfxs.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable body for three call sites, chosen by kind. For kind 0, value must be a MainActivity;
 * kind 2 replays the teen usage lock dialog call with the arguments captured at construction; for
 * any other kind, value must be the Function0 used as the button's click handler.
 */
public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    public final Object value;

    /**
     * Set only by the eight-argument constructor; kind 2 passes them to TeenUsageLockDialog
     * unchanged.
     */
    public final String text;
    public final boolean enabled;
    public final int firstValue;
    public final int secondValue;
    public final Function1 onValueChange;
    public final Function0 firstAction;
    public final Function0 secondAction;
    /**
     * Changed flags captured from the original call, reused when the dialog is called again.
     */
    public final int changed;

    /**
     * Leaves the dialog fields empty, so this constructor suits kind 0 and other non-2 kinds; kind
     * 2 needs the other constructor.
     */
    public ComposableLambdaWrapper(Object obj, int i) {
        this.kind = i;
        this.value = obj;
        this.text = null;
        this.enabled = false;
        this.firstValue = 0;
        this.secondValue = 0;
        this.onValueChange = null;
        this.firstAction = null;
        this.secondAction = null;
        this.changed = 0;
    }

    public ComposableLambdaWrapper(String text, boolean enabled, int firstValue, int secondValue, Function1 onValueChange, Function0 firstAction, Function0 secondAction, int changed) {
        this.kind = 2;
        this.value = null;
        this.text = text;
        this.enabled = enabled;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.onValueChange = onValueChange;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.value;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // Skips only when the low two flag bits equal 2 and the composer allows skipping.
                // Flags of 2 while skipping skip the body; flags of 3 or 0 always run it, since 3
                // & 3 is 3 and 0 & 3 is 0.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace events are emitted only while a trace is in progress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-650125380, iIntValue, -1, "com.fendano.ysmfxs.MainActivity.onCreate.<anonymous> (MainActivity.kt:156)");
                    }
                    MainActivity mainActivity = (MainActivity) obj3;
                    // The content lambda builds a new MainScreenContent on each call and renders
                    // it with changed flags 0.
                    Function2 content = (c, ch) -> {
                        new MainScreenContent(mainActivity).Content((Composer) c, 0);
                        return Unit.INSTANCE;
                    };
                    // The remembered lambda is kept across recompositions under its key, so the
                    // theme wrapper does not receive a new content instance each time.
                    AppThemeProvider.ProvideThemeFromViewModel(mainActivity.getThemeViewModel(), (Function2) ComposableLambdaKt.rememberComposableLambda(-1956479595, true, content, composer, 54), composer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            case 2:
                Composer lockComposer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Or-ing 1 sets the lowest changed bit, which Compose treats as a forced call, so
                // the dialog recomposes rather than skipping.
                DialogComposablesKt.TeenUsageLockDialog(this.text, this.enabled, this.firstValue, this.secondValue, this.onValueChange, this.firstAction, this.secondAction, null, lockComposer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1461985467, iIntValue2, -1, "com.fendano.ysmfxs.feature.theme.CancelAccountDialog.<anonymous> (ThemeSettingsScreen.kt:381)");
                    }
                    Function3 lambda = DialogSingletons.INSTANCE.getTextButtonContent();
                    // obj3 is the click handler. The button's label comes from the shared content
                    // lambda held by DialogSingletons.
                    ButtonKt.TextButton((Function0) obj3, null, false, null, null, null, null, null, null, (Function3) lambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
