/*
 * Holds seven composable lambda singletons, each built once with a fixed group key, tracking off
 * and a Function2 body. Three bodies come from WalkerTextContent and four from
 * ComposableSingletons.
 */
package com.zq.zqbao.feature.walker;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WalkerComposables {

    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(-932191007, false, ComposableSingletons.lambdaOne);

    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(1574906467, false, ComposableSingletons.lambdaTwo);

    /**
     * These keys must match the ones WalkerTextContent passes to traceEventStart for the matching
     * kind: -460905304 for kind 0, -1354840215 for kind 1 and -2086903150 for the default case.
     */
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(-460905304, false, WalkerTextContent.authorizeText);

    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(-1354840215, false, WalkerTextContent.syncText);

    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(352059914, false, ComposableSingletons.lambdaFive);

    public static final ComposableLambda lambdaSix = ComposableLambdaKt.composableLambdaInstance(196079372, false, ComposableSingletons.lambdaSix);

    public static final ComposableLambda lambdaSeven = ComposableLambdaKt.composableLambdaInstance(-2086903150, false, WalkerTextContent.rewardRulesText);
}
