/*
 * Continuation that re-enters FuliRepository.submitCommentScreenshot. invokeSuspend records the
 * resumed result, sets the sign bit of label, and calls submitCommentScreenshot with null and
 * itself. savedObject, savedScreenshot, savedString and savedSheetState are left untouched here.
 */
package com.zq.zqbao.feature.fuli;

public final class ShelfToggleAction extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object savedObject;
    public UploadedCommentScreenshot savedScreenshot;
    public String savedString;
    public CommentSheetState savedSheetState;
    public int label;
    public Object result;
    public final FuliRepository repository;

    public ShelfToggleAction(FuliRepository fuliRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = fuliRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSubmitCommentScreenshot = this.repository.submitCommentScreenshot(null, this);
        // COROUTINE_SUSPENDED is returned unchanged so that the caller suspends as well.
        if (objSubmitCommentScreenshot == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objSubmitCommentScreenshot;
        }
        // Any other value is returned as the call gave it (its Result).
        return objSubmitCommentScreenshot;
    }
}
