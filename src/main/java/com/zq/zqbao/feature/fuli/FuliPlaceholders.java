package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FuliPlaceholders {
    /**
     * One shared composable wrapping ComposeItemLambda.kt's WithdrawTickerLambda, built when the class loads.
     */
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-1834718214, false, ComposeItemLambdaKt.getWithdrawTickerLambda());
}
