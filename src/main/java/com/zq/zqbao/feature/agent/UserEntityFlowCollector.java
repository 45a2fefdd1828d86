/*
 * Collector that folds emitted values into AgentViewModel.state. Variant 0 takes a UserEntity and
 * stores it as the cached user; any other variant takes a number and stores it as the share
 * status. Both paths go through copyWith, which rebuilds AgentHomeUiState keeping loading, data
 * and error message and replacing only the user and share status.
 */
package com.zq.zqbao.feature.agent;

import com.zq.zqbao.data.local.db.entity.UserEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserEntityFlowCollector implements FlowCollector {
    // Selects which value this collector receives: 0 = user, otherwise an int count.
    public final int variant;
    public final AgentViewModel this$0;

    public UserEntityFlowCollector(AgentViewModel agentViewModel, int i) {
        this.variant = i;
        this.this$0 = agentViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object value;
        Object value2;
        switch (this.variant) {
            case 0:
                UserEntity userEntity = (UserEntity) obj;
                AgentViewModel agentViewModel = this.this$0;
                // The shared flow is read directly, so another writer can change it between
                // getValue and compareAndSet; that is why the loop below reads it again on each
                // pass.
                MutableStateFlow mutableStateFlow = agentViewModel.state;
                // Retry until the state update is applied atomically.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, copyWith((AgentHomeUiState) value, userEntity, ((AgentHomeUiState) value).getWxShareStatus())));
                return Unit.INSTANCE;
            default:
                // Accepts any Number and truncates it with intValue; for example 2.7 becomes 2.
                int intValue = ((Number) obj).intValue();
                AgentViewModel agentViewModel2 = this.this$0;
                MutableStateFlow mutableStateFlow2 = agentViewModel2.state;
                do {
                    value2 = mutableStateFlow2.getValue();
                } while (!mutableStateFlow2.compareAndSet(value2, copyWith((AgentHomeUiState) value2, ((AgentHomeUiState) value2).getCachedUser(), intValue)));
                return Unit.INSTANCE;
        }
    }

    /**
     * Loading flag, data and error come from the state passed in, so on a retry any change another
     * writer made to them first is kept.
     */
    private static AgentHomeUiState copyWith(AgentHomeUiState state, UserEntity user, int wxShareStatus) {
        return state.copy(state.isLoading(), state.getData(), user, state.getErrorMessage(), wxShareStatus);
    }
}
