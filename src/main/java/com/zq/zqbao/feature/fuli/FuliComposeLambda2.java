/*
 * Captures a text, a float and a Modifier and, when invoked with a Composer, passes them to one of
 * three composables chosen by kind: 0 draws drawLoadingContent, 1 draws QuestionExplanationCard,
 * any other value draws RewardVideoLoadingContent. All three take the same argument shape, so only
 * kind decides the output, and each call returns Unit.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.question.QuestionExplanationCardKt;

import app.ui.components.RewardVideoLoadingDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FuliComposeLambda2 implements Function2 {
    public final int kind;
    public final String tip;
    public final float duration;
    public final Modifier modifier;
    public final int changed;

    /**
     * Parameter order differs from field order: the float and flags come first, the text last.
     */
    public FuliComposeLambda2(float duration, int changed, int kind, Modifier modifier, String tip) {
        this.kind = kind;
        this.tip = tip;
        this.duration = duration;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                FuliLoadingUiKt.drawLoadingContent(this.tip, this.duration, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                QuestionExplanationCardKt.QuestionExplanationCard(this.tip, this.duration, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                RewardVideoLoadingDialogKt.RewardVideoLoadingContent(this.tip, this.duration, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
