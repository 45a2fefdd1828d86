/*
 * When invoked, reads the current value of a Compose State and opens sms_login if it equals 0, or
 * login for any other number. The actionId does not change the outcome, since both branches are
 * identical.
 */
package app.navigation;

import kotlin.Unit;

import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class LoginRouteAction implements Function0<Unit> {
    public final int actionId;
    public final NavHostController navController;
    public final State loginState;

    public LoginRouteAction(NavHostController navController, State loginState, int actionId) {
        this.actionId = actionId;
        this.navController = navController;
        this.loginState = loginState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.actionId) {
            case 0:
                // The state value must be a Number: any other type throws ClassCastException, and
                // null throws NullPointerException at intValue. Example: a value of 2 opens login.
                NavGraphHelper.navigateIfResumed(this.navController, ((Number) this.loginState.getValue()).intValue() == 0 ? "sms_login" : "login");
                return Unit.INSTANCE;
            default:
                NavGraphHelper.navigateIfResumed(this.navController, ((Number) this.loginState.getValue()).intValue() == 0 ? "sms_login" : "login");
                return Unit.INSTANCE;
        }
    }
}
