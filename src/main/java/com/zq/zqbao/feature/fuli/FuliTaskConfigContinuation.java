/*
 * Holds the resume point for FuliRepository.getCommentSheetState: each resume saves the incoming
 * result, flags the label and calls the method again with null as its first argument and this
 * object as the continuation.
 */
package com.zq.zqbao.feature.fuli;

import com.zq.zqbao.data.remote.model.CommentMarketConfig;
import com.zq.zqbao.data.remote.model.CommentTaskConfigResponse;
import com.zq.zqbao.data.remote.model.FuliTaskItem;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation state for FuliRepository.getCommentSheetState. The task item, state, config and
 * market fields are not read here.
 */
public final class FuliTaskConfigContinuation extends ContinuationImpl {
    public FuliRepository savedRepository;
    public FuliTaskItem taskItem;
    public CommentSheetState taskState;
    public CommentTaskConfigResponse configResponse;
    public CommentMarketConfig marketConfig;
    public Object result;
    /**
     * The top bit set on resume tells getCommentSheetState it is being resumed with this object
     * rather than called afresh.
     */
    public int label;
    public final FuliRepository repository;

    public FuliTaskConfigContinuation(final FuliRepository repository, final ContinuationImpl completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        Object value = this.repository.getCommentSheetState(null, this);
        if (value == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return value;
        }
        // Suspended or not, the value goes back to the caller unchanged.
        return value;
    }
}
