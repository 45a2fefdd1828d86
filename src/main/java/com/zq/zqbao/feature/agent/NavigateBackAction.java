/*
 * Zero-argument callback that passes the stored controller and exit callback to
 * ActionButtonKt.navigateBack.
 */
package com.zq.zqbao.feature.agent;

import androidx.navigation.NavHostController;

import components.ActionButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Navigates back through the controller, handing over the exit callback. */
public final class NavigateBackAction implements Function0 {
    /**
     * Set per destination by AgentNavContent, from 0 to 6, which keeps instances distinct. Every
     * branch of invoke, cases 0 to 5 and the default, makes the same navigateBack call, so the
     * value does not change what happens.
     */
    public final int routeId;
    public final NavHostController navController;
    public final Function0 onExit;

    public NavigateBackAction(NavHostController navHostController, Function0 function0, int i) {
        this.routeId = i;
        this.navController = navHostController;
        // AgentNavContent remembers this object and replaces it when either captured reference
        // changes between compositions.
        this.onExit = function0;
    }

    @Override
    public final Object invoke() {
        switch (routeId) {
            case 0:
                ActionButtonKt.navigateBack(this.navController, this.onExit);
                return Unit.INSTANCE;
            case 1:
                ActionButtonKt.navigateBack(this.navController, this.onExit);
                return Unit.INSTANCE;
            case 2:
                ActionButtonKt.navigateBack(this.navController, this.onExit);
                return Unit.INSTANCE;
            case 3:
                ActionButtonKt.navigateBack(this.navController, this.onExit);
                return Unit.INSTANCE;
            case 4:
                ActionButtonKt.navigateBack(this.navController, this.onExit);
                return Unit.INSTANCE;
            case 5:
                ActionButtonKt.navigateBack(this.navController, this.onExit);
                return Unit.INSTANCE;
            default:
                ActionButtonKt.navigateBack(this.navController, this.onExit);
                return Unit.INSTANCE;
        }
    }
}
