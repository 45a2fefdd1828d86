/*
 * Holds four composable lambda singletons for the login screen, each created once at class load
 * with a fixed key and tracking turned off.
 */
package com.fendano.ysmfxs.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LoginScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1862988333, false, ConfirmButtonText.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-2087150801, false, CancelButtonText.loginCancelText);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(551710260, false, AuthDialogTexts.loginTitle);
    /**
     * Key 724124341 is the same id AgreementTextContent.LOGIN_SCREEN passes to its trace event.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(724124341, false, AgreementTextContent.LOGIN_SCREEN);
}
