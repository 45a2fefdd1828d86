/*
 * Acts as a recompose-scope callback that redraws either a reward record row or a reward card from
 * values captured at construction. The constructor used fixes the variant. The two int fields swap
 * roles between the variants, and that swap is the main thing to watch when editing.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;

import app.ui.components.RewardCardKt;

import com.zq.zqbao.data.remote.model.AgentRewardRecord;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Recomposes a reward record row (variant 0) or a reward card (variant 1). */
public final class AgentRewardItemComposable implements Function2 {
    public final int variant;
    public final Object target;
    /**
     * In variant 0 this carries the change bits. In variant 1 it is the int passed to RewardCard.
     */
    public final int number;
    public final Comparable detail;
    public final float size;
    /**
     * In variant 0 this is passed through as RewardRecordRow's last int. In variant 1 it carries
     * the change bits.
     */
    public final int flags;

    public AgentRewardItemComposable(AgentRewardRecord agentRewardRecord, FontWeight fontWeight, float f, int i, int i2) {
        this.variant = 0;
        this.target = agentRewardRecord;
        this.detail = fontWeight;
        this.size = f;
        this.number = i;
        this.flags = i2;
    }

    public AgentRewardItemComposable(float f, int i, int i2, Modifier modifier, String str) {
        this.variant = 1;
        this.target = modifier;
        this.number = i;
        this.detail = str;
        this.size = f;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 selects the record row; every other value, including 1, goes to RewardCard. The
        // casts of target and detail must match the constructor that set the variant, or they
        // throw ClassCastException.
        switch (variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit so Compose treats the call as a forced recomposition. Here
                // the bits come from number, not flags.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.number | 1);
                float size = this.size;
                int flag = this.flags;
                AgentScreensKt.RewardRecordRow((AgentRewardRecord) this.target, (FontWeight) this.detail, size, composer, changed, flag);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                String label = (String) this.detail;
                float size2 = this.size;
                RewardCardKt.RewardCard((Modifier) this.target, this.number, label, size2, composer2, changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
