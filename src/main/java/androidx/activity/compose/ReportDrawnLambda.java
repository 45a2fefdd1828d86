/*
 * A composer-taking function object that forwards a captured Function1 and int, plus the incoming
 * composer and changed int, to ReportDrawnKt.c for kind 0 or ReportDrawnKt.g otherwise, and
 * returns the helper's result.
 */
package androidx.activity.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReportDrawnLambda implements Function2 {
    // selects which lambda body runs
    public final int kind;
    public final Function1 reporter;
    public final int changed;

    public ReportDrawnLambda(int changed, int kind, Function1 reporter) {
        this.kind = kind;
        this.reporter = reporter;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // No low bit is forced here: the raw int from the caller goes straight to the helper, and
        // any flag adjustment is left to it.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return ReportDrawnKt.c(
                        this.reporter, this.changed, composer, intValue);
            default:
                return ReportDrawnKt.g(
                        this.reporter, this.changed, composer, intValue);
        }
    }
}
