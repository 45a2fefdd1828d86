/*
 * Holds one untracked composable lambda wrapping ConfirmButtonContent.content, created once when
 * the class loads and shared by every use.
 */
package app.ui.components;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class PreviewSingletons {
    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(1794266235, false, ConfirmButtonContent.content);
}
