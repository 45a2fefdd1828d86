/*
 * Lets a Compose restart scope run one of two HomeScreenKt composables again with the arguments it
 * captured. The constructor that takes a Function0 sets switchingField to 0, which re-runs
 * MusicToggleButton. The constructor that takes a String sets it to 1, which re-runs QuestionCard.
 * invoke reads the Composer from its first argument and never uses the second.
 */
package com.zq.zqbao.feature.question;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    /**
     * Selects the branch in invoke. Only 0 reaches MusicToggleButton, and every other value takes
     * the default QuestionCard branch.
     */
    public final int switchingField;
    /**
     * Holds a Function0 in mode 0 and a String in mode 1. invoke casts it by switchingField, so a
     * payload that doesn't match its mode fails with a ClassCastException.
     */
    public final Object payload;
    public final boolean enabled;
    public final float elevation;
    public final Modifier modifier;
    public final int changedBits;

    public ActionLambda(boolean enabled, float elevation, Function0 onClick, Modifier modifier, int changedBits) {
        this.switchingField = 0;
        this.enabled = enabled;
        this.elevation = elevation;
        this.payload = onClick;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) object;
                // ORs bit 0 into the captured flags before updateChangedFlags derives the flags
                // for the repeated call. Both branches do this the same way.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function0 onClick = (Function0) this.payload;
                Modifier modifier = this.modifier;
                HomeScreenKt.MusicToggleButton(this.enabled, this.elevation, onClick, modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) object;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                String text = (String) this.payload;
                float f2 = this.elevation;
                Modifier modifier2 = this.modifier;
                HomeScreenKt.QuestionCard(text, this.enabled, f2, modifier2, composer2, updateChangedFlags2, 0);
                return Unit.INSTANCE;
        }
    }

    public ActionLambda(String text, boolean enabled, float elevation, Modifier modifier, int changedBits) {
        this.switchingField = 1;
        this.payload = text;
        this.enabled = enabled;
        this.elevation = elevation;
        this.modifier = modifier;
        this.changedBits = changedBits;
    }
}
