/*
 * Stores the arguments of one QuestionRewardRedBagContent call so a Compose restart scope can run
 * it again unchanged. The Composer comes from the first invoke argument.
 */
package com.zq.zqbao.feature.question;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Re-invokes QuestionRewardRedBagContent with the captured arguments. The constructor takes changedBits
 * first and the two flags last, unlike the call, and the second invoke argument is ignored.
 */
public final class RewardOverlayLambda implements Function2 {
    public final boolean showIcon;
    public final boolean showCount;
    public final Long rewardId;
    public final Function0 onConfirm;
    public final Function0 onDismiss;
    public final Function0 onOpen;
    public final int changedBits;

    public RewardOverlayLambda(int changedBits, Long rewardId, Function0 onConfirm, Function0 onDismiss, Function0 onOpen, boolean showIcon, boolean showCount) {
        this.showIcon = showIcon;
        this.showCount = showCount;
        this.rewardId = rewardId;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
        this.onOpen = onOpen;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // ORs bit 0 into the captured flags before updateChangedFlags derives the value passed as
        // the final argument. The stored changedBits is never modified.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
        Function0 function0 = this.onDismiss;
        Function0 function02 = this.onOpen;
        QuestionRewardRedBagPopupKt.QuestionRewardRedBagContent(this.showIcon, this.showCount, this.rewardId, this.onConfirm, function0, function02, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
