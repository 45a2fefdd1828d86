/*
 * Replays one of four captured composable calls for the Compose runtime, using six captured values
 * in c through h and a changed mask in b. When a is 0, five values go to a ComposableLambdaImpl
 * kept in c. Otherwise, all six captures go to AgentHomeScreen, HistorySearchChipWrap or
 * commentTaskBottomSheet. The fields are final, so every call to invoke on one instance repeats
 * the same arguments, and only the Composer changes.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.agent.AgentViewModel;
import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.fuli.CommentTaskBottomSheet;
import com.zq.zqbao.feature.fuli.FuliTaskState;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: field a selects the composable to call, b holds its changed flags.
public final class o implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final int b;

    /**
     * The captures fill c through h in order, changedFlags goes to b and switchCase to a. The
     * order must match the casts of the branch that a selects, or invoke throws
     * ClassCastException.
     */
    public o(Object captured0, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, int changedFlags, int switchCase) {
        this.a = switchCase;
        this.c = captured0;
        this.d = captured1;
        this.e = captured2;
        this.f = captured3;
        this.g = captured4;
        this.h = captured5;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be an Integer, or the cast throws; its value is discarded, and the mask
                // is built from b alone.
                int intValue = ((Integer) p2).intValue();
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.c;
                Object lastArg = this.h;
                int changed = this.b;
                // The lambda in c receives d, e, f and g, then h, followed by the mask
                // updateChangedFlags(b) | 1. Its return value becomes the result of invoke.
                return lambda.invoke(this.d, this.e, this.f, this.g, lastArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // h must be an AgentViewModel. The five Function0 callbacks in c through g share
                // one type, so no cast catches them being out of order.
                AgentScreensKt.AgentHomeScreen((Function0) this.c, (Function0) this.d, (Function0) this.e, (Function0) this.f, (Function0) this.g, (AgentViewModel) this.h, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // The three Function1 values in f, g and h share a type and are told apart only by
                // position. d is a raw List whose element type is not checked here.
                FoodScreenKt.HistorySearchChipWrap((FoodMetrics) this.c, (List) this.d, (String) this.e, (Function1) this.f, (Function1) this.g, (Function1) this.h, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any a other than 0, 1 or 2 calls commentTaskBottomSheet, for example a = 3 or a =
            // -1; c must be a FuliTaskState.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                CommentTaskBottomSheet.commentTaskBottomSheet((FuliTaskState) this.c, (Function1) this.d, (Function0) this.e, (Function0) this.f, (Function0) this.g, (Function0) this.h, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
