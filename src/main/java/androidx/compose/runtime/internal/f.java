/*
 * Replays one of three captured composable calls for the Compose runtime, chosen by a and fed by
 * eight captured values held in c through j. Branch 0 hands d through j to the
 * ComposableLambdaImpl stored in c and returns that lambda's result. Branch 1 rebuilds
 * AgentHomeContent, and any other a rebuilds EatStatePage; both return Unit. On every path the
 * mask in b passes through updateChangedFlags with bit 0 set before it reaches the callee.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.local.db.entity.UserEntity;
import com.zq.zqbao.data.remote.model.AgentHomeResponse;
import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.eat.EatPageUiState;
import com.zq.zqbao.feature.eat.EatStateComposables;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: field a selects the composable to call, b holds its changed flags.
public final class f implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final int b;

    /**
     * switchCase is stored in a and changedFlags in b. The eight captures fill c through j in
     * order, and that order must match the casts of the branch that a selects.
     */
    public f(Object captured0, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, int changedFlags, int switchCase) {
        this.a = switchCase;
        this.c = captured0;
        this.d = captured1;
        this.e = captured2;
        this.f = captured3;
        this.g = captured4;
        this.h = captured5;
        this.i = captured6;
        this.j = captured7;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be an Integer, or the cast throws; its value plays no part in the call.
                int intValue = ((Integer) p2).intValue();
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.c;
                Object lastArg = this.j;
                int changed = this.b;
                // The lambda receives seven arguments, d through i and then j, followed by the
                // Composer and the mask updateChangedFlags(b) | 1. With b = 0 that mask is
                // updateChangedFlags(0) | 1.
                return lambda.invoke(this.d, this.e, this.f, this.g, this.h, this.i, lastArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // For a = 1, c must be an AgentHomeResponse and d a UserEntity. All six of e
                // through j are cast to Function0, so swapping two of them passes every cast and
                // only changes which callback goes where.
                AgentScreensKt.AgentHomeContent((AgentHomeResponse) this.c, (UserEntity) this.d, (Function0) this.e, (Function0) this.f, (Function0) this.g, (Function0) this.h, (Function0) this.i, (Function0) this.j, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Every a outside 0 and 1 lands here, including 2 and any negative value. Here c must
            // be an EatPageUiState and e a Function1.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                EatStateComposables.EatStatePage((EatPageUiState) this.c, (Function0) this.d, (Function1) this.e, (Function0) this.f, (Function0) this.g, (Function0) this.h, (Function0) this.i, (Function0) this.j, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
