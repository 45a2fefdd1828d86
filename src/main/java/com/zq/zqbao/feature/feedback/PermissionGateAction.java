/*
 * Either runs a wrapped action at once or asks for a prompt instead. When requiresPrompt is true
 * it only sets promptVisible to true and does not run the action. When it is false it invokes the
 * action directly. The flag is fixed at construction, so a caller whose requirement changes needs
 * a new instance. All four branches behave the same.
 */
package com.zq.zqbao.feature.feedback;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PermissionGateAction implements Function0 {
    public final MutableState promptVisible;
    public final Function0 action;
    /**
     * Read on every call but never recomputed, so a change in permission after construction is not
     * seen here.
     */
    public final boolean requiresPrompt;
    public final int variant;

    public PermissionGateAction(boolean requiresPrompt, Function0 action, MutableState promptVisible, int variant) {
        this.variant = variant;
        this.requiresPrompt = requiresPrompt;
        this.action = action;
        this.promptVisible = promptVisible;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        boolean requiresPrompt = this.requiresPrompt;
        MutableState mutableState = this.promptVisible;
        Function0 function0 = this.action;
        switch (this.variant) {
            case 0:
                if (requiresPrompt) {
                    // The action is not run on this path; running it after the prompt is up to
                    // whoever reacts to promptVisible.
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    // The action's own return value is discarded, and Unit is returned instead.
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 1:
                if (requiresPrompt) {
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                if (requiresPrompt) {
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (requiresPrompt) {
                    mutableState.setValue(Boolean.TRUE);
                } else {
                    function0.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
