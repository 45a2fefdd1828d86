/*
 * Click action for an answer option: it reads the current option list from Compose state and
 * passes the chosen string to QuestionViewModel.onAnswerSelected.
 */
package com.zq.zqbao.feature.question;

import kotlin.Unit;

import androidx.compose.runtime.State;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class OptionSelectAction implements Function0 {
    public final int option;
    public final QuestionViewModel viewModel;
    public final State optionsState;

    public OptionSelectAction(QuestionViewModel viewModel, State optionsState, int option) {
        this.option = option;
        this.viewModel = viewModel;
        this.optionsState = optionsState;
    }

    @Override
    public final Object invoke() {
        // Only 0 picks the first entry; any other value, such as 1 or 5, picks the second. A list
        // shorter than the chosen index plus one throws IndexOutOfBoundsException.
        switch (option) {
            case 0:
                {
                    String choice = (String) ((List) optionsState.getValue()).get(0);
                    viewModel.onAnswerSelected(choice);
                    return Unit.INSTANCE;
                }
            default:
                {
                    String choice = (String) ((List) optionsState.getValue()).get(1);
                    viewModel.onAnswerSelected(choice);
                    return Unit.INSTANCE;
                }
        }
    }
}
