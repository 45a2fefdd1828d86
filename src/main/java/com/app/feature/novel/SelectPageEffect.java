/*
 * Effect body that consumes a pending chapter request held in burstGroup$delegate when it is a
 * valid chapter index of the captured book. It clears the request, sets backgroundSwapBurstTrigger
 * to false, records the transition direction and source index, resets the selected page to 0, and
 * then asks the view model to load that chapter. Negative or out-of-range values leave every state
 * untouched, and the body never suspends.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.Collection;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

public final class SelectPageEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NovelBook $chapter;
    /**
     * Reference index that the pending value is compared against to pick the transition direction.
     */
    public final int $initialIndex;
    public final NovelViewModel this$0;
    /**
     * Holds the requested chapter index. The body sets it to -1 once consumed, and any negative
     * value is ignored.
     */
    public final MutableIntState burstGroup$delegate;
    public final MutableState backgroundSwapBurstTrigger$delegate;
    public final MutableIntState pendingBurstGroup$delegate;
    public final MutableIntState transitionSourceCoin$delegate;
    public final MutableIntState selectedPage$delegate;

    public SelectPageEffect(NovelBook novelBook, int n, NovelViewModel novelViewModel, MutableIntState mutableIntState,
            MutableState mutableState, MutableIntState mutableIntState2, MutableIntState mutableIntState3,
            MutableIntState mutableIntState4, Continuation continuation) {
        super(2, continuation);
        this.$chapter = novelBook;
        this.$initialIndex = n;
        this.this$0 = novelViewModel;
        this.burstGroup$delegate = mutableIntState;
        this.backgroundSwapBurstTrigger$delegate = mutableState;
        this.pendingBurstGroup$delegate = mutableIntState2;
        this.transitionSourceCoin$delegate = mutableIntState3;
        this.selectedPage$delegate = mutableIntState4;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new SelectPageEffect(this.$chapter, this.$initialIndex, this.this$0, this.burstGroup$delegate,
                this.backgroundSwapBurstTrigger$delegate, this.pendingBurstGroup$delegate,
                this.transitionSourceCoin$delegate, this.selectedPage$delegate, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Runs the body on a fresh copy bound to the given continuation, and the result is always
        // Unit.
        SelectPageEffect effect = (SelectPageEffect) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(object);
        List keyframes = NovelScreensKt.COIN_BURST_KEYFRAMES;
        MutableIntState pending = this.burstGroup$delegate;
        int intValue = pending.getIntValue();
        // Negative values and indexes at or past the chapter count are ignored, so a request of 5
        // with five chapters does nothing.
        if (intValue >= 0) {
            NovelBook novelBook = this.$chapter;
            if (intValue < ((Collection) novelBook.getChapters()).size()) {
                // Resetting to -1 first means a rerun of this effect finds no request and does
                // nothing.
                pending.setIntValue(-1);
                NovelScreensKt.setBooleanState(this.backgroundSwapBurstTrigger$delegate, false);
                // Direction of the transition relative to the starting index
                int direction = intValue >= this.$initialIndex ? 1 : -1;
                this.pendingBurstGroup$delegate.setIntValue(direction);
                this.transitionSourceCoin$delegate.setIntValue(intValue);
                // Page position starts again at 0 for the newly chosen chapter.
                this.selectedPage$delegate.setIntValue(0);
                String id = novelBook.getId();
                // onChapterLoad runs last, after all UI state has been updated.
                this.this$0.onChapterLoad(intValue, id);
            }
        }
        return Unit.INSTANCE;
    }
}
