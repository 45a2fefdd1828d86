/*
 * Sets a shared AtomicBoolean to true whenever invoked, ignoring its single argument and returning
 * Unit.
 */
package com.app.feature.novel;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FlagOnErrorHandler implements Function1 {
    /**
     * The index selects a switch case, but every case, including default, does the same thing, so
     * any index value behaves identically.
     */
    public final int index;
    /**
     * Held by reference, so the owner that passed it in sees the write, and AtomicBoolean makes
     * that write visible across threads. Repeated calls leave it true and have no other effect.
     */
    public final AtomicBoolean flag;

    public FlagOnErrorHandler(int index, AtomicBoolean flag) {
        this.index = index;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        // Nothing here ever clears the flag; resetting it to false is up to whoever owns the
        // AtomicBoolean.
        switch (this.index) {
            case 0:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 1:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 2:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 3:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 4:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 5:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 6:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 7:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 8:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 9:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 10:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 11:
                this.flag.set(true);
                return Unit.INSTANCE;
            case 12:
                this.flag.set(true);
                return Unit.INSTANCE;
            default:
                this.flag.set(true);
                return Unit.INSTANCE;
        }
    }
}
