/*
 * Builds the composable content for each destination of the agent navigation graph. The navigation
 * host invokes it with an animation scope, the back-stack entry, a Composer and change bits, and
 * routeId chooses which agent screen to show. Each branch remembers its navigation callbacks in
 * the composition, so they are rebuilt only when the controller, or the exit callback, changes,
 * and then passes them to the screen. Branches 1 to 6 and the default wrap onExit in a
 * NavigateBackAction, while the home branch hands onExit straight to the screen. Only branch 6
 * reads the back-stack entry, to take its date argument.
 */
package com.zq.zqbao.feature.agent;

import android.os.Bundle;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;

import app.navigation.AgentRouteAction;
import app.navigation.NavActionLambda;
import app.navigation.VectorPathBuilders;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.text.StringsKt;

/** Destination content of the agent navigation graph; routeId selects the screen. */
public final class AgentNavContent implements Function4 {
    /**
     * Picks the destination: 0 is home, 1 invitation, 2 income statistics, 3 wallet, 4 wallet
     * detail, 5 earnings and 6 daily income. Any other value shows the rule dialog.
     */
    public final int routeId;
    /**
     * Callback used by every branch. The home screen receives it directly; the other screens get
     * it only through a NavigateBackAction.
     */
    public final Function0 onExit;
    public final NavHostController navController;

    /**
     * Shortcut for the home destination that fixes routeId to 0.
     */
    public AgentNavContent(NavHostController navController, Function0 onExit) {
        routeId = 0;
        this.onExit = onExit;
        this.navController = navController;
    }

    /**
     * General constructor in which the last argument selects the destination; note its argument
     * order differs from the two-argument form.
     */
    public AgentNavContent(NavHostController navHostController, Function0 function0, int i) {
        routeId = i;
        this.navController = navHostController;
        this.onExit = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Every branch casts the four arguments the same way. obj4 holds the Compose change bits
        // and is used only for tracing.
        switch (routeId) {
            case 0: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                // Trace markers are written only while a composition trace is running. Each start
                // is matched by traceEventEnd before the branch returns.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(703253300, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:76)");
                }
                // The replace group wraps the remembered slots under this constant key, so the
                // four cached actions keep a stable place in the composition. startReplaceGroup
                // must be matched by endReplaceGroup before the screen is called.
                composer.startReplaceGroup(1621007580);
                NavHostController navHostController = this.navController;
                // Remember pattern: a new action is built and stored when the controller instance
                // differs from the last composition or the slot is still empty. Otherwise the
                // cached object is reused, which keeps the callbacks stable across recompositions.
                boolean changed = composer.changedInstance(navHostController);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new AgentRouteAction(navHostController, 14);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                // The helper's boolean takes the place of changedInstance for the next slot. The
                // AgentRouteAction codes 14 to 17 tell the four home actions apart.
                boolean changed2 = VectorPathBuilders.changedController(composer, 1621011872, navHostController);
                Object value2 = composer.rememberedValue();
                if (changed2 || value2 == Composer.Companion.getEmpty()) {
                    value2 = new AgentRouteAction(navHostController, 15);
                    composer.updateRememberedValue(value2);
                }
                Function0 function03 = (Function0) value2;
                boolean changed3 = VectorPathBuilders.changedController(composer, 1621016321, navHostController);
                Object value3 = composer.rememberedValue();
                if (changed3 || value3 == Composer.Companion.getEmpty()) {
                    value3 = new AgentRouteAction(navHostController, 16);
                    composer.updateRememberedValue(value3);
                }
                Function0 function04 = (Function0) value3;
                boolean changed4 = VectorPathBuilders.changedController(composer, 1621020795, navHostController);
                Object value4 = composer.rememberedValue();
                if (changed4 || value4 == Composer.Companion.getEmpty()) {
                    value4 = new AgentRouteAction(navHostController, 17);
                    composer.updateRememberedValue(value4);
                }
                Function0 function05 = (Function0) value4;
                composer.endReplaceGroup();
                // The trailing 0 passes no change bits, and 32 is a defaults mask. 32 is 1 << 5,
                // which marks the sixth argument, so the null passed there lets AgentHomeScreen
                // use its own default.
                AgentScreensKt.AgentHomeScreen(this.onExit, function02, function03, function04, function05, null, composer, 0, 32);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    // Branches 1 to 6 and the default follow the home pattern, but their first
                    // remembered action also captures onExit.
                    ComposerKt.traceEventStart(-14885077, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:94)");
                }
                composer.startReplaceGroup(1621027853);
                NavHostController navHostController = this.navController;
                boolean changedInstance = composer.changedInstance(navHostController);
                Function0 function0 = this.onExit;
                // The non-short-circuit | makes changedInstance and changed both run on every
                // pass, so the composer checks and stores both keys in the same slots each time.
                // With || the second check would be skipped whenever the first was true, and the
                // slot layout would shift between compositions.
                boolean changed = changedInstance | composer.changed(function0);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    // The back action holds both the controller and onExit, so it is rebuilt when
                    // either changes. Its last argument, 0 to 6, differs per branch.
                    value = new NavigateBackAction(navHostController, function0, 0);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                boolean changed2 = VectorPathBuilders.changedController(composer, 1621030331, navHostController);
                Object value2 = composer.rememberedValue();
                if (changed2 || value2 == Composer.Companion.getEmpty()) {
                    value2 = new AgentRouteAction(navHostController, 18);
                    composer.updateRememberedValue(value2);
                }
                Function0 function03 = (Function0) value2;
                composer.endReplaceGroup();
                // Defaults mask 4 is 1 << 2, which marks the third argument, so the null there
                // takes the screen's default.
                AgentScreensKt.AgentInvitationScreen(function02, function03, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1283555156, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:103)");
                }
                composer.startReplaceGroup(1621037453);
                NavHostController navHostController = this.navController;
                boolean changedInstance = composer.changedInstance(navHostController);
                Function0 function0 = this.onExit;
                boolean changed = changedInstance | composer.changed(function0);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new NavigateBackAction(navHostController, function0, 1);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                boolean changed2 = VectorPathBuilders.changedController(composer, 1621040116, navHostController);
                Object value2 = composer.rememberedValue();
                if (changed2 || value2 == Composer.Companion.getEmpty()) {
                    // NavActionLambda is remembered and cast as a one-argument Function1, unlike
                    // the zero-argument actions in the other branches. Code 9 identifies it.
                    value2 = new NavActionLambda(navHostController, 9);
                    composer.updateRememberedValue(value2);
                }
                Function1 function1 = (Function1) value2;
                composer.endReplaceGroup();
                // Mask 4 again defaults the third argument, the null.
                AgentScreensKt.AgentIncomeStatsScreen(function02, function1, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1742742061, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:112)");
                }
                composer.startReplaceGroup(1621047693);
                NavHostController navHostController = this.navController;
                boolean changedInstance = composer.changedInstance(navHostController);
                Function0 function0 = this.onExit;
                boolean changed = changedInstance | composer.changed(function0);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new NavigateBackAction(navHostController, function0, 2);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                boolean changed2 = VectorPathBuilders.changedController(composer, 1621050627, navHostController);
                Object value2 = composer.rememberedValue();
                if (changed2 || value2 == Composer.Companion.getEmpty()) {
                    value2 = new AgentRouteAction(navHostController, 19);
                    composer.updateRememberedValue(value2);
                }
                Function0 function03 = (Function0) value2;
                composer.endReplaceGroup();
                // Mask 4 defaults the third argument, the null.
                AgentScreensKt.AgentWalletScreen(function02, function03, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(474071982, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:121)");
                }
                composer.startReplaceGroup(1621058093);
                NavHostController navHostController = this.navController;
                boolean changedInstance = composer.changedInstance(navHostController);
                Function0 function0 = this.onExit;
                boolean changed = changedInstance | composer.changed(function0);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new NavigateBackAction(navHostController, function0, 3);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                composer.endReplaceGroup();
                // Only the back action is remembered here. Mask 2 is 1 << 1, so the second
                // argument, null, is defaulted.
                AgentScreensKt.AgentWalletDetailScreen(function02, null, composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-794598097, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:127)");
                }
                composer.startReplaceGroup(1621063597);
                NavHostController navHostController = this.navController;
                boolean changedInstance = composer.changedInstance(navHostController);
                Function0 function0 = this.onExit;
                boolean changed = changedInstance | composer.changed(function0);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new NavigateBackAction(navHostController, function0, 4);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                boolean changed2 = VectorPathBuilders.changedController(composer, 1621066260, navHostController);
                Object value2 = composer.rememberedValue();
                if (changed2 || value2 == Composer.Companion.getEmpty()) {
                    // Same one-argument action type as in branch 2, distinguished by code 10.
                    value2 = new NavActionLambda(navHostController, 10);
                    composer.updateRememberedValue(value2);
                }
                Function1 function1 = (Function1) value2;
                composer.endReplaceGroup();
                // Mask 4 defaults the third argument, the null.
                AgentScreensKt.AgentEarningsScreen(function02, function1, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            case 6: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry backStackEntry = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2063268176, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:144)");
                }
                // The date argument is optional. A missing bundle, a missing key and a blank value
                // all become null, so a value such as "  " reaches AgentDailyIncomeScreen as null
                // rather than as text.
                Bundle arguments = backStackEntry.getArguments();
                String string = arguments != null ? arguments.getString("date") : null;
                if (string == null || StringsKt.isBlank(string)) {
                    string = null;
                }
                composer.startReplaceGroup(1621086797);
                NavHostController navHostController = this.navController;
                boolean changedInstance = composer.changedInstance(navHostController);
                Function0 function0 = this.onExit;
                boolean changed = changedInstance | composer.changed(function0);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new NavigateBackAction(navHostController, function0, 5);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                composer.endReplaceGroup();
                // The date is read outside the replace group and is not remembered, so it is read
                // again from the entry on every composition.
                AgentScreensKt.AgentDailyIncomeScreen(string, function02, null, composer, 0, 4);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
            // Any routeId other than 0 to 6 lands here and shows the rule dialog, so an unknown id
            // does not fail.
            default: {
                AnimatedContentScope composable = (AnimatedContentScope) obj;
                NavBackStackEntry it = (NavBackStackEntry) obj2;
                Composer composer = (Composer) obj3;
                int intValue = ((Number) obj4).intValue();
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(963029041, intValue, -1, "com.zq.zqbao.feature.agent.AgentRoute.<anonymous>.<anonymous>.<anonymous> (AgentRoute.kt:154)");
                }
                composer.startReplaceGroup(1621092269);
                NavHostController navHostController = this.navController;
                boolean changedInstance = composer.changedInstance(navHostController);
                Function0 function0 = this.onExit;
                boolean changed = changedInstance | composer.changed(function0);
                Object value = composer.rememberedValue();
                if (changed || value == Composer.Companion.getEmpty()) {
                    value = new NavigateBackAction(navHostController, function0, 6);
                    composer.updateRememberedValue(value);
                }
                Function0 function02 = (Function0) value;
                composer.endReplaceGroup();
                // Mask 2 defaults the second argument, the null.
                AgentScreensKt.AgentRuleDialogScreen(function02, null, composer, 0, 2);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
