/*
 * Holds one NavHostController and an integer selector fixed at construction. Each time it is
 * invoked as a Kotlin Function0, it maps that selector to one navigation step on the controller.
 * Ids 0 to 13 go through NavGraphHelper, either opening a named route or popping the back stack.
 * Ids 14 and up go through ActionButtonKt.navigateToPath with slash-separated paths instead.
 */
package app.navigation;

import kotlin.Unit;

import androidx.navigation.NavHostController;

import components.ActionButtonKt;

import kotlin.jvm.functions.Function0;

public final class AgentRouteAction implements Function0<Unit> {
    /**
     * Picks the branch in invoke. Values with no case of their own, including negatives and
     * anything above 18, fall through to the default.
     */
    public final int actionId;
    public final NavHostController navController;

    public AgentRouteAction(NavHostController navController, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Ids 0–6 and 7–13 pair up target for target: 0 and 7 both open my_wallet, 4 and 11 both
        // pop, 5 and 12 both open agent_invite_rules. Every branch returns Unit, so a caller sees
        // only the navigation side effect.
        switch (this.actionId) {
            case 0:
                NavGraphHelper.navigateIfResumed(this.navController, "my_wallet");
                return Unit.INSTANCE;
            case 1:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_invitation");
                return Unit.INSTANCE;
            case 2:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_income_stats");
                return Unit.INSTANCE;
            case 3:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_invite_rules");
                return Unit.INSTANCE;
            case 4:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 5:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_invite_rules");
                return Unit.INSTANCE;
            case 6:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 7:
                NavGraphHelper.navigateIfResumed(this.navController, "my_wallet");
                return Unit.INSTANCE;
            case 8:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_invitation");
                return Unit.INSTANCE;
            case 9:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_income_stats");
                return Unit.INSTANCE;
            case 10:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_invite_rules");
                return Unit.INSTANCE;
            case 11:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            case 12:
                NavGraphHelper.navigateIfResumed(this.navController, "agent_invite_rules");
                return Unit.INSTANCE;
            case 13:
                NavGraphHelper.popIfResumed(this.navController);
                return Unit.INSTANCE;
            // From 14 on, targets are path strings rather than route names, and they are passed to
            // ActionButtonKt.navigateToPath; 17 and 18 lead to the same path.
            case 14:
                ActionButtonKt.navigateToPath(this.navController, "agent/wallet");
                return Unit.INSTANCE;
            case 15:
                ActionButtonKt.navigateToPath(this.navController, "agent/invitation");
                return Unit.INSTANCE;
            case 16:
                ActionButtonKt.navigateToPath(this.navController, "agent/income-stats");
                return Unit.INSTANCE;
            case 17:
                ActionButtonKt.navigateToPath(this.navController, "agent/rules");
                return Unit.INSTANCE;
            case 18:
                ActionButtonKt.navigateToPath(this.navController, "agent/rules");
                return Unit.INSTANCE;
            // Example: actionId 19 or -1 lands here and opens agent/wallet-details.
            default:
                ActionButtonKt.navigateToPath(this.navController, "agent/wallet-details");
                return Unit.INSTANCE;
        }
    }
}
