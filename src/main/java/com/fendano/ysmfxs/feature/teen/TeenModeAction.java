/*
 * Carries out the teen-mode screen's click actions on a TeenModeViewModel, with the behaviour
 * chosen by the type fixed at construction. Edits to uiState go through compareAndSet retry loops,
 * so each new state is built from the exact value it replaces. Validation branches read the state
 * once. They then either pass a message string to submitPassword or call openTeenMode or
 * closeTeenMode.
 */
package com.fendano.ysmfxs.feature.teen;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class TeenModeAction implements Function0 {
    /**
     * Types 0, 1 and 5 each run their own logic. Types 2 and 6 both clear the password fields, and
     * types 3 and 4 both clear the error message. Any other value verifies the close password.
     */
    public final int type;
    public final TeenModeViewModel $viewModel;

    public TeenModeAction(TeenModeViewModel teenModeViewModel, int i) {
        this.type = i;
        this.$viewModel = teenModeViewModel;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0: {
                MutableStateFlow mutableStateFlow;
                Object value;
                TeenModeUiState teenModeUiState;
                // Retry until the toggled state is stored without a concurrent change
                do {
                    mutableStateFlow = this.$viewModel.uiState;
                    value = mutableStateFlow.getValue();
                    teenModeUiState = (TeenModeUiState) value;
                } while (!mutableStateFlow.compareAndSet(value, TeenModeUiState.copy(teenModeUiState, false, false, !teenModeUiState.agreed, false, false, false, null, null, null, 507)));
                return Unit.INSTANCE;
            }
            case 1:
                TeenModeViewModel teenModeViewModel = this.$viewModel;
                MutableStateFlow mutableStateFlow2 = teenModeViewModel.uiState;
                TeenModeUiState teenModeUiState2 = (TeenModeUiState) mutableStateFlow2.getValue();
                // Nothing happens while loading is set. Otherwise the checks run in this order:
                // agreement, then enabled, then whether a password exists.
                if (!teenModeUiState2.loading) {
                    if (!teenModeUiState2.agreed) {
                        teenModeViewModel.submitPassword("请先同意《儿童个人信息保护规则》");
                    } else if (teenModeUiState2.enabled) {
                        Object value3;
                        // The empty loop body is intended. The condition reads, copies and stores
                        // the state itself, and repeats only if another writer changed the value
                        // between getValue and compareAndSet.
                        while (!mutableStateFlow2.compareAndSet(value3 = mutableStateFlow2.getValue(), TeenModeUiState.copy((TeenModeUiState) value3, false, false, false, false, false, true, null, null, "", 223))) {
                        }
                    } else if (!teenModeUiState2.hasPassword) {
                        Object value5;
                        while (!mutableStateFlow2.compareAndSet(value5 = mutableStateFlow2.getValue(), TeenModeUiState.copy((TeenModeUiState) value5, false, false, false, false, true, false, "", "", null, 303))) {
                        }
                    } else {
                        teenModeViewModel.openTeenMode(null);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                this.$viewModel.clearPasswordFields();
                return Unit.INSTANCE;
            case 3:
                this.$viewModel.clearErrorMessage();
                return Unit.INSTANCE;
            case 4:
                this.$viewModel.clearErrorMessage();
                return Unit.INSTANCE;
            case 5:
                TeenModeViewModel teenModeViewModel2 = this.$viewModel;
                TeenModeUiState teenModeUiState5 = (TeenModeUiState) teenModeViewModel2.uiState.getValue();
                // Both entries are trimmed before any check. For example, "  abcd " becomes
                // "abcd", whose length 4 passes the 4 to 16 range. The trimmed entry must then
                // equal the trimmed confirmation exactly.
                String string = StringsKt.trim((CharSequence) teenModeUiState5.setPassword).toString();
                String string2 = StringsKt.trim((CharSequence) teenModeUiState5.setPasswordConfirm).toString();
                if (string.length() < 4 || string.length() > 16) {
                    teenModeViewModel2.submitPassword("请设置4-16位密码");
                } else if (!string.equals(string2)) {
                    teenModeViewModel2.submitPassword("两次输入的密码不一致");
                } else {
                    teenModeViewModel2.openTeenMode(string);
                }
                return Unit.INSTANCE;
            case 6:
                this.$viewModel.clearPasswordFields();
                return Unit.INSTANCE;
            default:
                TeenModeViewModel teenModeViewModel3 = this.$viewModel;
                // A whitespace-only entry trims to length 0 and gets the prompt message instead of
                // a close attempt.
                String string3 = StringsKt.trim((CharSequence) ((TeenModeUiState) teenModeViewModel3.uiState.getValue()).verifyPassword).toString();
                if (string3.length() == 0) {
                    teenModeViewModel3.submitPassword("请输入关闭密码");
                } else {
                    teenModeViewModel3.closeTeenMode(string3);
                }
                return Unit.INSTANCE;
        }
    }
}
