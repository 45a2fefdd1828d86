/*
 * Stores the arguments of one of three composable calls and replays them when invoked with a
 * Composer. Each constructor fixes kind (0 for the bottom nav bar, 1 for the reward detail
 * section, 2 for the welfare row) and fills the shared fields with that call's values. invoke
 * casts the generic fields back to the types its constructor took. The saved changed mask is
 * forwarded with bit 0 set. The int second argument is read but not used.
 */
package com.zalratec.app.feature.main;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.FuliMoreConfigItem;
import com.zq.zqbao.feature.agent.AgentScreensKt;
import com.zq.zqbao.feature.fuli.FuliMoreWelfareBottomSheetKt;

import java.util.List;
import java.util.Map;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentWrapper implements Function2 {
    /**
     * This is set only by the constructor used, so the casts in invoke always match the stored
     * types.
     */
    public final int kind;
    public final int invoke;
    public final boolean config;
    /**
     * Holds a Map for kind 0, a List for kind 1 and a FuliMoreConfigItem for kind 2.
     */
    public final Object action;
    /**
     * Holds a Function1 for kind 0 and a Function0 for kinds 1 and 2.
     */
    public final Function value;
    /**
     * The changed mask saved from the original call. It is passed back through updateChangedFlags.
     */
    public final int viewModel;

    public ContentWrapper(int i, boolean z, Map map, Function1 function1, int i2) {
        this.kind = 0;
        this.invoke = i;
        this.config = z;
        this.action = map;
        this.value = function1;
        this.viewModel = i2;
    }

    public ContentWrapper(List list, int i, boolean z, Function0 function0, int i2) {
        this.kind = 1;
        this.invoke = i;
        this.config = z;
        this.action = list;
        this.value = function0;
        this.viewModel = i2;
    }

    /**
     * This constructor takes the boolean before the int, unlike the other two, but it fills the
     * same fields.
     */
    public ContentWrapper(FuliMoreConfigItem fuliMoreConfigItem, boolean z, int i, Function0 function0, int i2) {
        this.kind = 2;
        this.invoke = i;
        this.action = fuliMoreConfigItem;
        this.config = z;
        this.value = function0;
        this.viewModel = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The stored mask is ORed with 1 before updateChangedFlags. For example, a saved
                // mask of 6 is passed as updateChangedFlags(7).
                MainScreenKt.AppBottomNavBar(this.invoke, this.config, (Map) this.action, (Function1) this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.viewModel | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                // The list comes before the int here, while the nav bar takes the int first.
                AgentScreensKt.RewardDetailSection((List) this.action, this.invoke, this.config, (Function0) this.value, composer3, RecomposeScopeImplKt.updateChangedFlags(this.viewModel | 1));
                return Unit.INSTANCE;
            default:
                FuliMoreConfigItem fuliMoreConfigItem = (FuliMoreConfigItem) this.action;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // The argument order is item, boolean, then int. This differs from kinds 0 and 1,
                // so the stored fields are passed in a different order.
                FuliMoreWelfareBottomSheetKt.MoreWelfareRow(fuliMoreConfigItem, this.config, this.invoke, (Function0) this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.viewModel | 1));
                return Unit.INSTANCE;
        }
    }
}
