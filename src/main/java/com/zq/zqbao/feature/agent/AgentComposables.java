/*
 * Holds eleven Compose lambda singletons. Each one is built once, when the class loads, by
 * composableLambdaInstance from a fixed integer key, the flag false, and the INSTANCE of a
 * matching lambda class. Other code can reference these fields instead of creating a new
 * ComposableLambda on each composition. The class has no members other than these static fields.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Declared abstract, and it has no instance members, so every use goes through the static fields.
 */
public abstract class AgentComposables {
    /**
     * The first argument is the key Compose uses to identify this lambda's group, and the second
     * is the tracked flag, set to false here. The third is the stateless body object that the
     * field reuses.
     */
    public static final ComposableLambda lambda2081386026 = ComposableLambdaKt.composableLambdaInstance(2081386026, false, AgentComposableLambda2081386026.INSTANCE);
    public static final ComposableLambda lambda489886885 = ComposableLambdaKt.composableLambdaInstance(489886885, false, AgentComposableLambda489886885.INSTANCE);
    /**
     * Negative keys such as -172340415 are ordinary int values and work the same way as positive
     * ones.
     */
    public static final ComposableLambda lambdaNeg172340415 = ComposableLambdaKt.composableLambdaInstance(-172340415, false, AgentComposableLambdaNeg172340415.INSTANCE);
    public static final ComposableLambda lambda388607211 = ComposableLambdaKt.composableLambdaInstance(388607211, false, AgentComposableLambda388607211.INSTANCE);
    public static final ComposableLambda lambdaNeg887331680 = ComposableLambdaKt.composableLambdaInstance(-887331680, false, AgentComposableLambdaNeg887331680.INSTANCE);
    public static final ComposableLambda lambdaNeg274719293 = ComposableLambdaKt.composableLambdaInstance(-274719293, false, AgentComposableLambdaNeg274719293.INSTANCE);
    public static final ComposableLambda lambda1926138501 = ComposableLambdaKt.composableLambdaInstance(1926138501, false, AgentComposableLambda1926138501.INSTANCE);
    public static final ComposableLambda lambdaNeg1597208380 = ComposableLambdaKt.composableLambdaInstance(-1597208380, false, AgentComposableLambdaNeg1597208380.INSTANCE);
    public static final ComposableLambda lambdaNeg1194339214 = ComposableLambdaKt.composableLambdaInstance(-1194339214, false, AgentComposableLambdaNeg1194339214.INSTANCE);
    public static final ComposableLambda lambdaNeg1241970265 = ComposableLambdaKt.composableLambdaInstance(-1241970265, false, AgentComposableLambdaNeg1241970265.INSTANCE);
    public static final ComposableLambda lambdaNeg2143477310 = ComposableLambdaKt.composableLambdaInstance(-2143477310, false, AgentComposableLambdaNeg2143477310.INSTANCE);
}
