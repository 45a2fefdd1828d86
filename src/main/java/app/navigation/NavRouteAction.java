/*
 * Maps an integer selector, fixed at construction, to one navigation step on a NavHostController
 * when this Function0 is invoked, and returns Unit. Most ids pop the back stack through
 * NavGraphHelper.popIfResumed. A few open fuli_member_withdraw, fuli_account_detail or my_earnings
 * through navigateIfResumed. Ids 12 and 24 instead call navController.navigate directly with the
 * main route and a NavOptionsConfigurator, so they bypass NavGraphHelper.
 */
package app.navigation;

import kotlin.Unit;

import androidx.navigation.NavHostController;


import kotlin.jvm.functions.Function0;

public final class NavRouteAction implements Function0<Unit> {
    /**
     * Only ids 1, 2, 6, 12, 24 and 27 do anything other than pop. Every other value pops,
     * including those outside 0–28.
     */
    public final int actionId;
    public final NavHostController navController;

    public NavRouteAction(NavHostController navController, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.actionId) {
            case 0:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 1:
                // Ids 1 and 27 open this same route.
                NavGraphHelper.navigateIfResumed(this.navController, "fuli_member_withdraw");
                return Unit.INSTANCE;
            case 2:
                // Opens the account detail on its second tab (index 1).
                NavGraphHelper.navigateIfResumed(this.navController, "fuli_account_detail?tab=" + 1);
                return Unit.INSTANCE;
            case 3:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 4:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 5:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 6:
                // my_earnings is reached only from id 6.
                NavGraphHelper.navigateIfResumed(this.navController, "my_earnings");
                return Unit.INSTANCE;
            case 7:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 8:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 9:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 10:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 11:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 12:
                // Calls navigate on the controller itself, not through NavGraphHelper, passing a
                // NavOptionsConfigurator built with 0. Id 24 builds it with 4 instead; the two ids
                // reach the same route and differ only in that argument.
                this.navController.navigate("main", new NavOptionsConfigurator(0));
                return Unit.INSTANCE;
            case 13:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 14:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 15:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 16:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 17:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 18:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 19:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 20:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 21:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 22:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 23:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 24:
                this.navController.navigate("main", new NavOptionsConfigurator(4));
                return Unit.INSTANCE;
            case 25:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 26:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 27:
                NavGraphHelper.navigateIfResumed(this.navController, "fuli_member_withdraw");
                return Unit.INSTANCE;
            case 28:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            default:
                // Example: actionId 29 or -1 pops, exactly like the listed pop ids.
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
        }
    }
}
