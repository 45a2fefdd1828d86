/*
 * Lets a Compose restart scope call QuestionRewardRedBagPopup again with the three flags, reward
 * id, three callbacks and changed flags it captured. Both branches of invoke make the same call
 * with the same arguments, so switchingField changes no behavior.
 */
package com.zq.zqbao.feature.question;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RewardDialogLambda implements Function2 {
    public final int switchingField;
    public final boolean isActive;
    public final boolean isPaused;
    public final boolean isFinished;
    public final Long rewardId;
    public final Function0 onClick;
    public final Function0 onClose;
    public final Function0 onFinish;
    public final int changedBits;

    /**
     * The constructor takes changedBits and switchingField first and the three booleans last.
     * invoke passes them on in the order isActive, isPaused, isFinished, rewardId, onClick,
     * onClose, onFinish.
     */
    public RewardDialogLambda(int changedBits, int switchingField, Long rewardId, Function0 onClick, Function0 onClose, Function0 onFinish, boolean isActive, boolean isPaused, boolean isFinished) {
        this.switchingField = switchingField;
        this.isActive = isActive;
        this.isPaused = isPaused;
        this.isFinished = isFinished;
        this.rewardId = rewardId;
        this.onClick = onClick;
        this.onClose = onClose;
        this.onFinish = onFinish;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.switchingField) {
            case 0:
                Composer composer = (Composer) object;
                // Sets bit 0 in the captured flags before updateChangedFlags derives the flags for
                // the repeated call. The second invoke argument is never read.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function0 function0 = this.onClose;
                Function0 function02 = this.onFinish;
                QuestionRewardRedBagPopupKt.QuestionRewardRedBagPopup(this.isActive, this.isPaused, this.isFinished, this.rewardId, this.onClick, function0, function02, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) object;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                Function0 function03 = this.onClose;
                Function0 function04 = this.onFinish;
                QuestionRewardRedBagPopupKt.QuestionRewardRedBagPopup(this.isActive, this.isPaused, this.isFinished, this.rewardId, this.onClick, function03, function04, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
