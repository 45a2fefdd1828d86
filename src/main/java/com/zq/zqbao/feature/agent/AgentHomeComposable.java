/*
 * Replays one of two composable calls with the composer passed to invoke: HomeQuickStatsCard when
 * built from an AgentHomeResponse, AnswerButton when built from two strings and a
 * QuestionFeatureBase. The constructor chosen fixes variant. The shared Object fields hold
 * whatever that constructor stored, so invoke casts them back to the types its branch needs.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import feature.question.components.AnswerButtonKt;

import com.zq.zqbao.data.remote.model.AgentHomeResponse;
import com.zq.zqbao.feature.question.QuestionFeatureBase;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgentHomeComposable implements Function2 {
    // 0 = home quick stats card, 1 = answer button.
    public final int variant;
    /**
     * Holds the AgentHomeResponse for variant 0 or the first string for variant 1; invoke casts it
     * to match.
     */
    public final Object $data;
    /**
     * Holds the second string for variant 1 or the third callback for variant 0.
     */
    public final Object $onAction;
    public final float $onClick;
    /**
     * Holds the QuestionFeatureBase for variant 1 or the second callback for variant 0.
     */
    public final Object $onRefresh;
    public final Modifier $modifier;
    public final Function0 $root;
    public final int $$changed;

    /**
     * Sets variant 1, so invoke takes the AnswerButton branch; the modifier must be
     * Modifier.Companion because that branch casts it back to that type.
     */
    public AgentHomeComposable(String str, QuestionFeatureBase questionFeatureBase, String str2, float f, Modifier.Companion companion, Function0 function0, int i) {
        this.variant = 1;
        this.$data = str;
        this.$onRefresh = questionFeatureBase;
        this.$onAction = str2;
        this.$onClick = f;
        this.$modifier = companion;
        this.$root = function0;
        this.$$changed = i;
    }

    /**
     * Sets variant 0; the three callbacks are stored in $root, $onRefresh and $onAction in that
     * order and reach HomeQuickStatsCard in the same order.
     */
    public AgentHomeComposable(AgentHomeResponse agentHomeResponse, float f, Function0 function0, Function0 function02, Function0 function03, Modifier modifier, int i) {
        this.variant = 0;
        this.$data = agentHomeResponse;
        this.$onClick = f;
        this.$root = function0;
        this.$onRefresh = function02;
        this.$onAction = function03;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (this.variant) {
            case 0:
                AgentScreensKt.HomeQuickStatsCard((AgentHomeResponse) this.$data, this.$onClick, this.$root, (Function0) this.$onRefresh, (Function0) this.$onAction, this.$modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
                return Unit.INSTANCE;
            default:
                // The trailing 0 is a fixed last argument for AnswerButton, passed on every call.
                AnswerButtonKt.AnswerButton((String) this.$data, (QuestionFeatureBase) this.$onRefresh, (String) this.$onAction, this.$onClick, (Modifier.Companion) this.$modifier, this.$root, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), 0);
                return Unit.INSTANCE;
        }
    }
}
