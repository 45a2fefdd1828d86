/*
 * Holds the arguments of one actionButton call and, when invoked with a Composer, calls
 * actionButton again with those same arguments and adjusted change flags. The kind field is
 * stored, but both switch branches make the identical call.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Перезапуск actionButton с сохранёнными аргументами при рекомпозиции. */
public final class ActionButtonComposable implements Function2 {
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    /**
     * Change mask captured from the original call. invoke ORs in bit 0 and passes the result
     * through updateChangedFlags, while changedBits is passed on unchanged.
     */
    public final int changed;
    public final int changedBits;
    public final int kind;

    public ActionButtonComposable(String title, String subtitle, Function0 onClick, int changed, int changedBits,
                                  int kind) {
        this.kind = kind;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.changed = changed;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object invoke, Object invoke2) {
        switch (this.kind) {
            case 0: {
                // The Composer comes from the first argument. The second argument must be an
                // Integer, which is unboxed and ignored; a null there throws NullPointerException
                // and another type throws ClassCastException.
                Composer composer = (Composer) invoke;
                ((Integer) invoke2).intValue();
                // Example: a stored changed of 6 becomes 7 before updateChangedFlags adjusts it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.actionButton(this.title, this.subtitle, this.onClick, composer, updateChangedFlags,
                        this.changedBits);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) invoke;
                ((Integer) invoke2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NovelScreensKt.actionButton(this.title, this.subtitle, this.onClick, composer, updateChangedFlags,
                        this.changedBits);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
