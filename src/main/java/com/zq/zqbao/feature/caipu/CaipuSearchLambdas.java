/*
 * Holds three shared composable lambdas, each built once at class load around a stateless
 * singleton body.
 */
package com.zq.zqbao.feature.caipu;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class CaipuSearchLambdas {
    /**
     * Each key equals the trace key its body uses, for example -2132544759 for BackIconLambda. The
     * false argument is the tracked flag.
     */
    public static final ComposableLambda backIcon = ComposableLambdaKt.composableLambdaInstance(-2132544759, false, BackIconLambda.INSTANCE);
    public static final ComposableLambda clearIcon = ComposableLambdaKt.composableLambdaInstance(-393629880, false, ClearIconLambda.INSTANCE);
    public static final ComposableLambda clearAllText = ComposableLambdaKt.composableLambdaInstance(-1975626463, false, ClearAllTextLambda.INSTANCE);
}
