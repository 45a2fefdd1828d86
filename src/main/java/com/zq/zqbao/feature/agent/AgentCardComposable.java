/*
 * Captures the arguments of one HomeTopUserBar call and replays them with the composer handed to
 * invoke each time invoke runs. Only $$changed is adjusted on the way; the response, user, float,
 * callback and modifier go through in the order they were given.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.data.local.db.entity.UserEntity;
import com.zq.zqbao.data.remote.model.AgentHomeResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AgentCardComposable implements Function2 {
    public final AgentHomeResponse $onClick;
    public final UserEntity $onRefresh;
    public final float $modifier;
    public final Function0 $callback;
    public final Modifier $onAction;
    public final int $$changed;

    /**
     * Arguments are stored without null checks, and each one is forwarded as is on every invoke.
     */
    public AgentCardComposable(AgentHomeResponse agentHomeResponse, UserEntity userEntity, float f, Function0 function0, Modifier modifier, int i) {
        this.$onClick = agentHomeResponse;
        this.$onRefresh = userEntity;
        this.$modifier = f;
        this.$callback = function0;
        this.$onAction = modifier;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        // Setting the lowest bit of $$changed before updateChangedFlags means a stored 0 is passed
        // on as updateChangedFlags(1).
        AgentScreensKt.HomeTopUserBar(this.$onClick, this.$onRefresh, this.$modifier, this.$callback, this.$onAction, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1));
        return Unit.INSTANCE;
    }
}
