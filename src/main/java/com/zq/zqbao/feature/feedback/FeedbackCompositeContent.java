/*
 * Holds the arguments of one composable call in shared slots so Compose can replay it: primaryText
 * and secondaryText are strings, firstArg and secondArg hold objects whose type depends on kind,
 * and firstNumber and secondNumber carry the two int masks. Each constructor fixes kind and fills
 * the slots in its own order, and invoke casts the slots back according to that kind.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.ContentScale;

import com.zq.zqbao.feature.fuli.ChestClaimStatus;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Restart lambda shared by several composables; kind is fixed by the constructor used.
public final class FeedbackCompositeContent implements Function2 {
    public final int kind;
    public final String primaryText;
    /**
     * Object slot: the action callback for kind 0, the chest status for kind 1, the content scale
     * for kind 2.
     */
    public final Object secondArg;
    public final String secondaryText;
    public final int firstNumber;
    /**
     * Object slot: the back callback for kind 0, the click callback for kind 1, the modifier for
     * kind 2.
     */
    public final Object firstArg;
    public final int secondNumber;

    public FeedbackCompositeContent(String primaryText, ChestClaimStatus status, String secondaryText, int firstNumber, Function0 onClick, int secondNumber) {
        this.kind = 1;
        this.primaryText = primaryText;
        this.secondArg = status;
        this.secondaryText = secondaryText;
        this.firstNumber = firstNumber;
        this.firstArg = onClick;
        this.secondNumber = secondNumber;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Both casts to Function0 hold because kind 0 is set only by the constructor that
                // takes two Function0 values; firstNumber becomes the changed mask and
                // secondNumber the defaults mask.
                FeedbackScreensKt.FeedbackTopBar(this.primaryText, (Function0) this.firstArg, this.secondaryText, (Function0) this.secondArg, composer, RecomposeScopeImplKt.updateChangedFlags(this.firstNumber | 1), this.secondNumber);
                return Unit.INSTANCE;
            case 1:
                throw new UnsupportedOperationException("FeedbackCompositeContent 1: chestSheetTaskRow");
            default:
                throw new UnsupportedOperationException("FeedbackCompositeContent 2: networkTaskImage");
        }
    }

    public FeedbackCompositeContent(String primaryText, String secondaryText, Modifier modifier, ContentScale contentScale, int firstNumber, int secondNumber) {
        this.kind = 2;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.firstArg = modifier;
        this.secondArg = contentScale;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    /**
     * Top-bar constructor: onBack goes to firstArg and onAction to secondArg, the placement that
     * invoke's kind 0 branch reads back.
     */
    public FeedbackCompositeContent(String primaryText, Function0 onBack, String secondaryText, Function0 onAction, int firstNumber, int secondNumber) {
        this.kind = 0;
        this.primaryText = primaryText;
        this.firstArg = onBack;
        this.secondaryText = secondaryText;
        this.secondArg = onAction;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }
}
