package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Three composable lambdas built once when the class loads, each with a fixed group key and with
 * tracked set to false, so callers share one instance instead of allocating a lambda on every
 * composition.
 */
public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1941861696, false, LuckyWheelPreviewLambda.INSTANCE);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1973601230, false, ComposableMessageLambdaKt.getComposableMessageLambda());
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(682797250, false, ComposeItemLambdaKt.getComposeItemLambda());
}
