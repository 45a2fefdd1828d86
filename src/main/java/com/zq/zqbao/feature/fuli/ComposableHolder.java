/*
 * Holds one shared composable lambda that renders ConfirmButtonContent under a fixed key with
 * tracking turned off. It is created once, when the class is initialised.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableHolder {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(891411804, false, ConfirmButtonContent.INSTANCE);
}
