/*
 * Four composable lambda singletons for the screen whose agreement body is
 * AgreementTextContent.WECHAT_LOGIN_SCREEN, each registered once with a fixed key and tracking
 * off.
 */
package com.fendano.ysmfxs.feature.auth;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class WechatLoginScreenComposables {
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1907979077, false, WechatConfirmButtonText.instance);
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1719606329, false, CancelButtonText.wechatCancelText);
    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(195168652, false, AuthDialogTexts.wechatTitle);
    /**
     * Key -1618624051 is the same id AgreementTextContent.WECHAT_LOGIN_SCREEN uses for its trace
     * event.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1618624051, false, AgreementTextContent.WECHAT_LOGIN_SCREEN);
}
