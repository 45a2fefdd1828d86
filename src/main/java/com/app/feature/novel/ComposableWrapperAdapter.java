/*
 * Restart lambda that re-invokes one of several composables taking two objects and a float. The
 * constructor chosen sets variant and fills the two untyped fields. invoke casts those fields back
 * to the types that variant expects, then calls the composable with the Composer and updated
 * change flags.
 */
package com.app.feature.novel;

public final class ComposableWrapperAdapter implements kotlin.jvm.functions.Function2 {
    public final int variant;
    /**
     * Holds a RoundedCornerShape for variant 2, a String for variant 1, or a Function1 from the
     * generic constructor.
     */
    public final java.lang.Object extra;
    public final float dimension;
    /**
     * Holds a Modifier for variant 2 or a FuliItemData for variant 1. invoke casts it back, so the
     * contents must match the variant or a ClassCastException follows.
     */
    public final java.lang.Object subject;
    public final int changedFlags;

    /**
     * Always builds variant 2, which renders AuthStaticRow.
     */
    public ComposableWrapperAdapter(androidx.compose.foundation.shape.RoundedCornerShape roundedCornerShape, float f, androidx.compose.ui.Modifier modifier, int i) {
        this.variant = 2;
        this.extra = roundedCornerShape;
        this.dimension = f;
        this.subject = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0:
                throw new UnsupportedOperationException("NovelScreensKt.DetailCatalogFastScroller(Modifier, float, Function1)");
            case 1:
                com.zq.zqbao.feature.fuli.FuliReserveCoinScreenKt.ReserveActionButtonOverlay((com.zq.zqbao.feature.fuli.FuliItemData) this.subject, (java.lang.String) this.extra, this.dimension, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                app.ui.components.RealNameAuthDialogKtKt.AuthStaticRow((androidx.compose.foundation.shape.RoundedCornerShape) this.extra, this.dimension, (androidx.compose.ui.Modifier) this.subject, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return kotlin.Unit.INSTANCE;
            default:
                throw new UnsupportedOperationException("WithdrawRecordDialogKt.WithdrawRecordItemRow(WithdrawRecordItem, float, Function1)");
        }
    }

    /**
     * Always builds variant 1, which renders ReserveActionButtonOverlay.
     */
    public ComposableWrapperAdapter(com.zq.zqbao.feature.fuli.FuliItemData fuliItemData, java.lang.String str, float f, int i) {
        this.variant = 1;
        this.subject = fuliItemData;
        this.extra = str;
        this.dimension = f;
        this.changedFlags = i;
    }

    /**
     * Takes the variant from its last parameter and stores the Function1 in extra. Variants 1 and
     * 2 cast extra to a String or a shape, so those variants need the other two constructors.
     */
    public ComposableWrapperAdapter(java.lang.Object obj, float f, kotlin.jvm.functions.Function1 function1, int i, int i2) {
        this.variant = i2;
        this.subject = obj;
        this.dimension = f;
        this.extra = function1;
        this.changedFlags = i;
    }
}
