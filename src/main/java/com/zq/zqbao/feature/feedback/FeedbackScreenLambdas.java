/*
 * Holds six shared ComposableLambda objects that the feedback screens reuse instead of building
 * new lambdas on each composition. Each one wraps a FeedbackDialogTextLambda or
 * SourceTitleTextLambda instance under a key matching that body's trace key, and false marks it as
 * not tracked.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class FeedbackScreenLambdas {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1104575241, false, FeedbackDialogTextLambda.lambda1);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2140522840, false, FeedbackDialogTextLambda.lambda2);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1972697643, false, FeedbackDialogTextLambda.lambda3);
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(1982468204, false, FeedbackDialogTextLambda.lambda4);
    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-946447387, false, FeedbackDialogTextLambda.lambda5);
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(-125226655, false, SourceTitleTextLambda.INSTANCE);
}
