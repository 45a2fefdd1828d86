/*
 * Replays one of five captured composable calls when the Compose runtime calls invoke with a
 * Composer and an Integer. The selector a picks the target, and the seven captured values in c
 * through i supply its arguments in order. The changed mask in b gets bit 0 set and passes through
 * updateChangedFlags before the call. Only branch 0 returns the callee's own result; the other
 * branches call a top-level composable and return Unit.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.focus.FocusRequester;

import com.app.feature.novel.NovelScreensKt;
import com.zq.zqbao.feature.feedback.FeedbackScreensKt;
import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;
import com.zq.zqbao.feature.food.FoodUiState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: field a selects the composable to call, b holds its changed flags.
public final class h_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final int b;

    /**
     * The captures fill c through i in the order given, changedFlags goes to b and switchCase to
     * a. A capture that does not match the type the selected branch expects for its slot makes
     * invoke throw ClassCastException.
     */
    public h_2(Object captured0, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, int changedFlags, int switchCase) {
        this.a = switchCase;
        this.c = captured0;
        this.d = captured1;
        this.e = captured2;
        this.f = captured3;
        this.g = captured4;
        this.h = captured5;
        this.i = captured6;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) p1;
                // The Integer in p2 is unboxed but never read; the mask always comes from b.
                int intValue = ((Integer) p2).intValue();
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.c;
                Object lastArg = this.i;
                int changed = this.b;
                // Branch 0 forwards six values, d through i, so the ComposableLambdaImpl in c must
                // take six parameters besides the Composer and mask. Bit 0 is ORed in after
                // updateChangedFlags here, whereas the other branches set it before.
                return lambda.invoke(this.d, this.e, this.f, this.g, this.h, lastArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // For a = 1, i must hold a FocusRequester. c and d are both cast to String, so
                // swapping them still passes the casts and only changes which text goes to which
                // parameter.
                NovelScreensKt.searchTopBar((String) this.c, (String) this.d, (Function1) this.e, (Function0) this.f, (Function0) this.g, (Function0) this.h, (FocusRequester) this.i, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // f must be a SnapshotStateList; an ordinary List fails the cast even though it
                // would hold the same elements.
                FeedbackScreensKt.FeedbackInputCard((String) this.c, (String) this.d, (Function1) this.e, (SnapshotStateList) this.f, (Function0) this.g, (Function1) this.h, (Function1) this.i, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) p1;
                ((Integer) p2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                // The five Strings in d through h are passed by position, so the capture order
                // alone decides which parameter receives which text.
                FoodScreenKt.FoodInfoCard((FoodMetrics) this.c, (String) this.d, (String) this.e, (String) this.f, (String) this.g, (String) this.h, (Function0) this.i, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            // Any a from 4 upward, or below 0, reaches FoodLibraryPage. For example, a = 9 renders
            // it with c as FoodMetrics and d as FoodUiState.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                FoodScreenKt.FoodLibraryPage((FoodMetrics) this.c, (FoodUiState) this.d, (Function0) this.e, (Function1) this.f, (Function0) this.g, (Function0) this.h, (Function1) this.i, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
