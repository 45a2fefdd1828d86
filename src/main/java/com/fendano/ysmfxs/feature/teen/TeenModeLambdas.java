package com.fendano.ysmfxs.feature.teen;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Holds the static composable lambdas for the teen-mode screen. They are created once, when the
 * class is first loaded, and shared by every composition. Each wraps a body under a fixed key. The
 * keys of singletonLambdaC and singletonLambdaH match the trace keys in SetClosePasswordLabel and
 * EnterPasswordCloseLabel. The four button lambdas pass their scope, composer and changed flags on
 * unchanged to AccountFlowRow members.
 */
public abstract class TeenModeLambdas {
    // The button labels are composable lambdas themselves: a composable lambda reads as a
    // Function2 first, so each is handed over as a plain Function3 of its row scope.
    public static final ComposableLambda buttonLambdaFirst = ComposableLambdaKt.composableLambdaInstance(-502058791, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> AccountFlowRow.data.invoke(scope, composer, changed));
    /**
     * Label of the type 2 button, whose click runs action 6.
     */
    public static final ComposableLambda buttonLambdaSecond = ComposableLambdaKt.composableLambdaInstance(-84170089, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> AccountFlowRow.errorMessage.invoke(scope, composer, changed));
    public static final ComposableLambda singletonLambdaC = ComposableLambdaKt.composableLambdaInstance(1607884402, false, SetClosePasswordLabel.INSTANCE);
    public static final ComposableLambda singletonLambdaD = ComposableLambdaKt.composableLambdaInstance(1417884353, false, AboutUsEffect.header);
    public static final ComposableLambda singletonLambdaE = ComposableLambdaKt.composableLambdaInstance(-110742550, false, AboutUsEffect.body);
    /**
     * Label of the button for any other type, whose click runs action 7.
     */
    public static final ComposableLambda buttonLambdaThird = ComposableLambdaKt.composableLambdaInstance(469978192, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> AccountFlowRow.title.invoke(scope, composer, changed));
    /**
     * Label of the type 0 button, whose click runs action 4.
     */
    public static final ComposableLambda buttonLambdaEnterPassword = ComposableLambdaKt.composableLambdaInstance(-1665905010, false, (Function3<RowScope, Composer, Integer, Unit>) (scope, composer, changed) -> AccountFlowRow.action.invoke(scope, composer, changed));
    public static final ComposableLambda singletonLambdaH = ComposableLambdaKt.composableLambdaInstance(900822953, false, EnterPasswordCloseLabel.INSTANCE);
    public static final ComposableLambda singletonLambdaI = ComposableLambdaKt.composableLambdaInstance(-1300597704, false, AboutUsEffect.footer);
}
