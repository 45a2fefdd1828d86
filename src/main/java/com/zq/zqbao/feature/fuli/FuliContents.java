/*
 * Compose wrapper created once at class load from the withdraw item content lambda, with a fixed
 * key and no tracking.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FuliContents {
    public static final ComposableLambda composableInstance = ComposableLambdaKt.composableLambdaInstance(-1539094522, false, WithdrawItemContentKt.getWithdrawItemContent());
}
