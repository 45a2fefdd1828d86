/*
 * Holds the arguments of one InvitationPaginationFooter call so the call can be repeated with
 * whatever composer is handed to invoke. The constructor captures three booleans, a string, a
 * callback and two flag ints. invoke replays them in a fixed order after adjusting only the
 * $$changed mask. The variant field chooses the branch in the switch.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionButtonComposable implements Function2 {
    public final int variant;
    public final int $$changed;
    /**
     * Passed through unchanged as the last argument of InvitationPaginationFooter; unlike
     * $$changed it gets no flag update.
     */
    public final int $$dirty1;
    public final Function0 $baseUrl;
    public final boolean $selectedDeviceName;
    public final boolean $selectedPage;
    public final boolean $selectedPageSize;
    public final String $selectedTab;

    /**
     * Argument order differs from field order: z goes to $selectedPage, z2 to $selectedPageSize,
     * z3 to $selectedDeviceName, and i3, the last argument, becomes variant.
     */
    public ActionButtonComposable(boolean z, boolean z2, boolean z3, String str, Function0 function0, int i, int i2, int i3) {
        this.variant = i3;
        this.$selectedPage = z;
        this.$selectedPageSize = z2;
        this.$selectedDeviceName = z3;
        this.$selectedTab = str;
        this.$baseUrl = function0;
        this.$$changed = i;
        this.$$dirty1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer; any other type throws ClassCastException here
        // before any call is made.
        Composer composer = (Composer) obj;
        ((Number) obj2).getClass();
        switch (this.variant) {
            case 0:
                // The stored $$changed gets its lowest bit set before updateChangedFlags; for
                // example a stored 4 is passed on as updateChangedFlags(5).
                AgentScreensKt.InvitationPaginationFooter(this.$selectedPage, this.$selectedPageSize, this.$selectedDeviceName, this.$selectedTab, this.$baseUrl, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$dirty1);
                return Unit.INSTANCE;
            default:
                AgentScreensKt.InvitationPaginationFooter(this.$selectedPage, this.$selectedPageSize, this.$selectedDeviceName, this.$selectedTab, this.$baseUrl, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$dirty1);
                return Unit.INSTANCE;
        }
    }
}
