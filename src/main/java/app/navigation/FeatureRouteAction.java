/*
 * Turns an integer selector, fixed at construction, into one navigation step on a
 * NavHostController each time this Function0 is invoked. Each branch either passes a route name to
 * NavGraphHelper.navigateIfResumed or calls NavGraphHelper.popIfResumed, and then returns Unit.
 * Several ids share a target, so changing one branch leaves the others that lead to the same place
 * as they were.
 */
package app.navigation;

import kotlin.Unit;

import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class FeatureRouteAction implements Function0<Unit> {
    /**
     * Ids 0 to 28 have explicit branches; any other value, negatives included, pops the back
     * stack.
     */
    public final int actionId;
    public final NavHostController navController;

    public FeatureRouteAction(NavHostController navController, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.actionId) {
            case 0:
                NavGraphHelper.navigateIfResumed(this.navController, "my_feedback");
                return Unit.INSTANCE;
            case 1:
                // Ids 1 through 5 all pop the back stack instead of opening a route.
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 2:
                NavGraphHelper.popIfResumed(this.navController);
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
                // caipu_search is reached from ids 6, 8 and 26, so pointing one of them elsewhere
                // leaves the other two on the old route.
                NavGraphHelper.navigateIfResumed(this.navController, "caipu_search");
                return Unit.INSTANCE;
            case 7:
                NavGraphHelper.navigateIfResumed(this.navController, "invite_friend");
                return Unit.INSTANCE;
            case 8:
                NavGraphHelper.navigateIfResumed(this.navController, "caipu_search");
                return Unit.INSTANCE;
            case 9:
                // Ids 9 through 24 each open a different route, running from agent_income_stats to
                // wechat_group.
                NavGraphHelper.navigateIfResumed(this.navController, "agent_income_stats");
                return Unit.INSTANCE;
            case 10:
                NavGraphHelper.navigateIfResumed(this.navController, "vip_level");
                return Unit.INSTANCE;
            case 11:
                NavGraphHelper.navigateIfResumed(this.navController, "fuli_level_desc");
                return Unit.INSTANCE;
            case 12:
                NavGraphHelper.navigateIfResumed(this.navController, "fuli_reserve");
                return Unit.INSTANCE;
            case 13:
                NavGraphHelper.navigateIfResumed(this.navController, "fuli_member_withdraw");
                return Unit.INSTANCE;
            case 14:
                NavGraphHelper.navigateIfResumed(this.navController, "theme_settings");
                return Unit.INSTANCE;
            case 15:
                // The route feedback is a separate name from the my_feedback route opened by id 0.
                NavGraphHelper.navigateIfResumed(this.navController, "feedback");
                return Unit.INSTANCE;
            case 16:
                NavGraphHelper.navigateIfResumed(this.navController, "caipu_my_collection");
                return Unit.INSTANCE;
            case 17:
                NavGraphHelper.navigateIfResumed(this.navController, "teen_mode");
                return Unit.INSTANCE;
            case 18:
                NavGraphHelper.navigateIfResumed(this.navController, "caipu_about_us");
                return Unit.INSTANCE;
            case 19:
                NavGraphHelper.navigateIfResumed(this.navController, "walker");
                return Unit.INSTANCE;
            case 20:
                NavGraphHelper.navigateIfResumed(this.navController, "sleep");
                return Unit.INSTANCE;
            case 21:
                NavGraphHelper.navigateIfResumed(this.navController, "eat");
                return Unit.INSTANCE;
            case 22:
                NavGraphHelper.navigateIfResumed(this.navController, "food");
                return Unit.INSTANCE;
            case 23:
                NavGraphHelper.navigateIfResumed(this.navController, "question");
                return Unit.INSTANCE;
            case 24:
                NavGraphHelper.navigateIfResumed(this.navController, "wechat_group");
                return Unit.INSTANCE;
            case 25:
                // From 25 on, only id 26 navigates; 25, 27, 28 and every unmatched id pop.
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 26:
                NavGraphHelper.navigateIfResumed(this.navController, "caipu_search");
                return Unit.INSTANCE;
            case 27:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 28:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            // Example: actionId 40 or -3 reaches this branch and pops one entry through the
            // helper.
            default:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
        }
    }
}
