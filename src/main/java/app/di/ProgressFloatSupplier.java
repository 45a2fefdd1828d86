/*
 * Exposes a MutableFloatState as a no-argument Kotlin function. It reads the state on every call,
 * so the caller gets the current progress, boxed as a Float, rather than a copy taken at
 * construction.
 */
package app.di;

import androidx.compose.runtime.MutableFloatState;

import kotlin.jvm.functions.Function0;

public final class ProgressFloatSupplier implements Function0 {
    public final int kind;
    public final MutableFloatState progress;

    public ProgressFloatSupplier(MutableFloatState mutableFloatState, int i) {
        this.kind = i;
        this.progress = mutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Float.valueOf(this.progress.getFloatValue());
            default:
                return Float.valueOf(this.progress.getFloatValue());
        }
    }
}
