/*
 * Restart block for two unrelated composables: it stores the arguments of one call so Compose can
 * run that call again when the scope is invalidated. The constructor chosen sets variant, and
 * invoke reads the shared Object fields back with casts that match that constructor. Variant 0
 * redraws CaipuRecipeDetailScreen, and variant 1 redraws WalkerComponents.WalkerRewardPopup.
 */
package com.zq.zqbao.feature.caipu;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.feature.eat.ActionCallback;
import com.zq.zqbao.feature.walker.WalkerActionFunction;
import com.zq.zqbao.feature.walker.WalkerComponents;
import com.zq.zqbao.feature.walker.WalkerDesignMetrics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CaipuContentLambda implements Function2 {
    /**
     * Only the two constructors set this, to 0 or 1. A new constructor must store the field types
     * that the matching branch of invoke casts to, or invoke throws ClassCastException.
     */
    public final int variant;
    public final Object modifierOrTitle;
    public final Object backOrSubtitle;
    public final Object actionOrMetrics;
    public final kotlin.Function callback;
    public final Object viewModelOrAction;
    /**
     * In variant 0 this is the recipe id; in variant 1 it is passed as the first argument of the
     * popup.
     */
    public final long id;
    public final int changed;

    public CaipuContentLambda(long j, String str, String str2, WalkerDesignMetrics walkerDesignMetrics, ActionCallback actionCallback, WalkerActionFunction walkerActionFunction, int i) {
        this.variant = 1;
        this.id = j;
        this.modifierOrTitle = str;
        this.backOrSubtitle = str2;
        this.actionOrMetrics = walkerDesignMetrics;
        this.callback = actionCallback;
        this.viewModelOrAction = walkerActionFunction;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Bit 0 forces the restarted composable to recompose. The Integer argument is only
                // cast, and its value is ignored.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                Function0 function0 = (Function0) this.actionOrMetrics;
                CaipuDetailViewModel caipuDetailViewModel = (CaipuDetailViewModel) this.viewModelOrAction;
                // Here backOrSubtitle is the back callback, callback is the Function1 and
                // actionOrMetrics is the extra Function0. The final 0 is passed to the screen
                // unchanged.
                CaipuRecipeDetailKt.CaipuRecipeDetailScreen((Modifier.Companion) this.modifierOrTitle, this.id, (Function0) this.backOrSubtitle, (Function1) this.callback, function0, caipuDetailViewModel, composer, iUpdateChangedFlags, 0);
                return Unit.INSTANCE;
            // Variant 1 comes here, and so does every other value except 0, so the casts below
            // assume the walker constructor.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                WalkerDesignMetrics walkerDesignMetrics = (WalkerDesignMetrics) this.actionOrMetrics;
                ActionCallback actionCallback = (ActionCallback) this.callback;
                WalkerActionFunction walkerActionFunction = (WalkerActionFunction) this.viewModelOrAction;
                WalkerComponents.WalkerRewardPopup(this.id, (String) this.modifierOrTitle, (String) this.backOrSubtitle, walkerDesignMetrics, actionCallback, walkerActionFunction, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }

    public CaipuContentLambda(Modifier.Companion companion, long j, Function0 function0, Function1 function1, Function0 function02, CaipuDetailViewModel caipuDetailViewModel, int i) {
        this.variant = 0;
        this.modifierOrTitle = companion;
        this.id = j;
        this.backOrSubtitle = function0;
        this.callback = function1;
        this.actionOrMetrics = function02;
        this.viewModelOrAction = caipuDetailViewModel;
        this.changed = i;
    }
}
