/*
 * Zero-argument callback that passes its captured book to onInvoke and returns Unit.
 */
package com.app.feature.novel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Вызывает onInvoke с захваченной книгой. */
public final class ForwardInvoker implements Function0 {
    public final Function1 onInvoke;
    public final NovelBook book;
    public final int kind;

    public ForwardInvoker(Function1 onInvoke, NovelBook book, int kind) {
        this.kind = kind;
        this.onInvoke = onInvoke;
        this.book = book;
    }

    @Override
    public Object invoke() {
        // All four branches make the same call, so the result does not depend on kind. Any
        // exception thrown by onInvoke propagates unchanged.
        switch (this.kind) {
            case 0: onInvoke.invoke(book); return kotlin.Unit.INSTANCE;
            case 1: onInvoke.invoke(book); return kotlin.Unit.INSTANCE;
            case 2: onInvoke.invoke(book); return kotlin.Unit.INSTANCE;
            default: onInvoke.invoke(book); return kotlin.Unit.INSTANCE;
        }
    }
}
