/*
 * A no-argument supplier that returns AppHelpers.enumEntriesOf(source); every kind value, 0 or
 * otherwise, takes the same path.
 */
package app.core;

import entries.EntrySource;
import app.net.AppHelpers;
import kotlin.jvm.functions.Function0;

public final class DelegatingSupplier implements Function0 {
    public final int kind;
    public final EntrySource source;

    public DelegatingSupplier(EntrySource entrySource, int i) {
        this.kind = i;
        this.source = entrySource;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AppHelpers.enumEntriesOf(this.source);
            default:
                return AppHelpers.enumEntriesOf(this.source);
        }
    }
}
