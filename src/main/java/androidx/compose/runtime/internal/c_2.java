/*
 * Holds ten captured values, a changed mask and a selector, and replays one composable call each
 * time the Compose runtime calls invoke with a Composer and an Integer. When a is 0, the captures
 * go to a ComposableLambdaImpl; any other value of a calls FoodSearchContent. The constructor sets
 * every field once, so one instance repeats the same arguments on each call, and only the Composer
 * varies.
 */
package androidx.compose.runtime.internal;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.feature.food.FoodMetrics;
import com.zq.zqbao.feature.food.FoodScreenKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart lambda: field a selects the composable to call, b holds its changed flags.
public final class c_2 implements Function2 {
    public final int a;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final int b;

    /**
     * The ten captures fill c through l in order, skipping b, which takes changedFlags, while
     * switchCase goes to a. Values must be passed in the order the chosen branch casts them, or
     * invoke throws ClassCastException.
     */
    public c_2(Object captured0, Object captured1, Object captured2, Object captured3, Object captured4, Object captured5, Object captured6, Object captured7, Object captured8, Object captured9, int changedFlags, int switchCase) {
        this.a = switchCase;
        this.c = captured0;
        this.d = captured1;
        this.e = captured2;
        this.f = captured3;
        this.g = captured4;
        this.h = captured5;
        this.i = captured6;
        this.j = captured7;
        this.k = captured8;
        this.l = captured9;
        this.b = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) p1;
                // p2 must be an Integer, or the cast throws; its value is not used, because the
                // mask always comes from b.
                int intValue = ((Integer) p2).intValue();
                // In branch 0, c holds the lambda itself, so only d through l reach it: nine
                // arguments with l last, before the Composer.
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.c;
                Object lastArg = this.l;
                int changed = this.b;
                // The restarted call gets the captured changed value b with bit 0 set, as the
                // library's own restart does.
                return lambda.invoke(this.d, this.e, this.f, this.g, this.h, this.i, this.j, this.k, lastArg, composer, RecomposeScopeImplKt.updateChangedFlags(changed) | 1);
            }
            // Any a other than 0 lands here, so a = 1 and a = 7 both call FoodSearchContent.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Here 1 is ORed into b before updateChangedFlags runs, the opposite order from
                // branch 0. With b = 4 the runtime receives updateChangedFlags(5).
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.b | 1);
                FoodScreenKt.FoodSearchContent((FoodMetrics) this.c, (String) this.d, (List) this.e, (List) this.f, (List) this.g, (Function0) this.h, (Function0) this.i, (Function1) this.j, (Function1) this.k, (Function2) this.l, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
