/*
 * Holds four composable lambdas, created once when the class is first initialized, each under its
 * own integer key and without tracking. Their bodies come from AccountFlowRow, BookshelfTab and
 * two ComposableLambdaBodies fields, so all callers share these instances.
 */
package app.di;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdas {
    public static final ComposableLambda firstLambda = ComposableLambdaKt.composableLambdaInstance(837198461, false, AccountFlowRow.INSTANCE);
    public static final ComposableLambda secondLambda = ComposableLambdaKt.composableLambdaInstance(782875823, false, BookshelfTab.INSTANCE);
    public static final ComposableLambda thirdLambda = ComposableLambdaKt.composableLambdaInstance(-1422116428, false, ComposableLambdaBodies.thirdBody);
    public static final ComposableLambda fourthLambda = ComposableLambdaKt.composableLambdaInstance(205700805, false, ComposableLambdaBodies.fourthBody);
}
