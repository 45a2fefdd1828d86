/*
 * Click handler whose behavior depends on mode: mode 0 starts login only when firstState is true
 * and otherwise sets secondState to true, while any other mode clears firstState, sets secondState
 * and starts login unconditionally. Each login start is preceded by tracker toast 7001.
 */
package com.fendano.ysmfxs.feature.auth;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginClickAction implements Function0 {
    public final int mode;
    public final AuthViewModel viewModel;
    public final MutableState firstState;
    public final MutableState secondState;

    public LoginClickAction(AuthViewModel viewModel, MutableState firstState, MutableState secondState, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                // firstState must hold a Boolean here; the value is unboxed directly.
                if ((Boolean) firstState.getValue()) {
                    AuthViewModel viewModel = this.viewModel;
                    viewModel.tracker.showToast(7001, null);
                    viewModel.startLogin();
                } else {
                    // Login is not started on this path; only secondState changes.
                    secondState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                {
                    // Both state writes finish before the toast and startLogin run.
                    firstState.setValue(Boolean.FALSE);
                    Boolean enabled = Boolean.TRUE;
                    secondState.setValue(enabled);
                    AuthViewModel viewModel = this.viewModel;
                    viewModel.tracker.showToast(7001, null);
                    viewModel.startLogin();
                    return Unit.INSTANCE;
                }
        }
    }
}
