/*
 * Shared re-run object for two composables. The constructor taking a Modifier sets variant 0, and
 * invoke then calls FilledAccentButton. The constructor taking a ComposableLambda sets variant 1,
 * and invoke then calls topBar. modifierOrContent holds whichever object was given and is cast
 * back in invoke, so a variant and its payload type must stay paired.
 */
package com.zq.zqbao.feature.food;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FoodScreenComposable implements Function2 {
    /**
     * Only ever 0 or 1, each set by its own constructor; nothing else assigns it.
     */
    public final int variant;
    public final FoodMetrics uiState;
    public final String text;
    // a Modifier for variant 0, a ComposableLambda otherwise
    public final Object modifierOrContent;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changed;
    /**
     * Mask of parameters left at their defaults. It is passed on unchanged, unlike changed.
     */
    public final int defaults;

    /**
     * Variant 1 constructor. Note that enabled comes before onClick here, the reverse of the
     * variant 0 constructor.
     */
    public FoodScreenComposable(FoodMetrics uiState, String text, boolean enabled, Function0 onClick, ComposableLambda content, int changed, int defaults) {
        this.variant = 1;
        this.uiState = uiState;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifierOrContent = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        boolean enabled = this.enabled;
        FoodMetrics earningsUiState = this.uiState;
        String str = this.text;
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The cast only succeeds because variant 0 is set only by the constructor that
                // stores a Modifier.
                FoodScreenKt.FilledAccentButton(earningsUiState, str, this.onClick, (Modifier) this.modifierOrContent, enabled, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                // The ComposableLambda stored by the variant 1 constructor is handed to topBar as
                // a Function2 slot.
                FoodScreenKt.topBar(earningsUiState, str, enabled, this.onClick, (Function2) this.modifierOrContent, composer, changedFlags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Variant 0 constructor; it stores the Modifier in modifierOrContent.
     */
    public FoodScreenComposable(FoodMetrics uiState, String text, Function0 onClick, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.variant = 0;
        this.uiState = uiState;
        this.text = text;
        this.onClick = onClick;
        this.modifierOrContent = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }
}
