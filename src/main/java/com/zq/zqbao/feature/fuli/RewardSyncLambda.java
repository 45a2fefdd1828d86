/*
 * Brings the flip-card screen's Compose states in line with the latest FuliFlipCardState and
 * FlipCardOpenResult. A new day resets every state first, and a newer event id then ends the run.
 * When there are no opened cards and no cursor, the board is reset again. Otherwise the opened
 * cards are merged into selections, slots and counter, the step index moves to the first free
 * index, and the completed flag may be raised. Invoke runs all of this to the end without
 * suspending.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.MutableState;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.IntIterator;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

public final class RewardSyncLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final FuliFlipCardState state;

    public final MutableState selectedIndex;

    public final MutableState countdownMillis;

    public final MutableState selectedKey;

    public final MutableState stepIndex;

    public final MutableState counter;

    public final MutableState selections;

    public final MutableState pageIndex;

    public final MutableState slots;

    public final MutableState lastTime;

    public final MutableState cursor;

    public final MutableState pendingA;

    public final MutableState completedFlag;

    public final MutableState pendingB;

    public final FlipCardOpenResult timer;

    /**
     * Arguments come in a different order from the field declarations. Create passes them back in
     * constructor order, so every copy holds the same states.
     */
    public RewardSyncLambda(FlipCardOpenResult timer, FuliFlipCardState state, MutableState countdownMillis, MutableState selectedKey, MutableState stepIndex, MutableState selectedIndex, MutableState pageIndex, MutableState selections, MutableState slots, MutableState cursor, MutableState lastTime, MutableState completedFlag, MutableState pendingA, MutableState pendingB, MutableState counter, Continuation continuation) {
        super(2, continuation);
        this.timer = timer;
        this.state = state;
        this.countdownMillis = countdownMillis;
        this.selectedKey = selectedKey;
        this.stepIndex = stepIndex;
        this.selectedIndex = selectedIndex;
        this.pageIndex = pageIndex;
        this.selections = selections;
        this.slots = slots;
        this.cursor = cursor;
        this.lastTime = lastTime;
        this.completedFlag = completedFlag;
        this.pendingA = pendingA;
        this.pendingB = pendingB;
        this.counter = counter;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState pendingB = this.pendingB;
        MutableState counter = this.counter;
        return new RewardSyncLambda(this.timer, this.state, this.countdownMillis, this.selectedKey, this.stepIndex, this.selectedIndex, this.pageIndex, this.selections, this.slots, this.cursor, this.lastTime, this.completedFlag, this.pendingA, pendingB, counter, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RewardSyncLambda rewardSyncLambda = (RewardSyncLambda) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        rewardSyncLambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        long clientEventId = this.timer.eventId;
        boolean z = false;
        // z is true only for a nonzero eventId greater than the value in countdownMillis. For
        // example, eventId 0 always gives false, and 9 against 5 gives true.
        if (clientEventId != 0 && clientEventId > ((Number) this.countdownMillis.getValue()).longValue()) {
            z = true;
        }
        FuliFlipCardState u2 = this.state;
        // A change of day clears the whole board: step 5, no selected index, page 0, no
        // selections, six blank slots, time 0, flag off and both pending values null.
        if (!u2.day.equals(this.selectedKey.getValue())) {
            this.selectedKey.setValue(u2.day);
            this.stepIndex.setValue(5);
            this.selectedIndex.setValue(-1);
            this.pageIndex.setValue(0);
            MutableState selectionsState = this.selections;
            EmptyList emptyList = EmptyList.INSTANCE;
            selectionsState.setValue(emptyList);
            ArrayList emptySlots = new ArrayList(6);
            for (int i = 0; i < 6; i++) {
                emptySlots.add("");
            }
            this.slots.setValue(emptySlots);
            // The cursor is kept when z is true, so the reset leaves it in place for a newer
            // event.
            if (!z) {
                this.cursor.setValue(-1);
            }
            this.lastTime.setValue(0L);
            FuliScreenKt.setBooleanState(this.completedFlag, false);
            this.pendingA.setValue(null);
            this.pendingB.setValue(null);
            this.counter.setValue(emptyList);
        }
        Unit unit = Unit.INSTANCE;
        // When z is true the run ends here, after any day reset, and the card list is not read.
        if (z) {
            return unit;
        }
        // Only cards with opened set are kept, in the order of state.cards.
        ArrayList<FuliFlipCardOpenCard> arrayList = new ArrayList<>();
        for (Object obj2 : (Iterable) u2.cards) {
            if (((FuliFlipCardOpenCard) obj2).opened) {
                arrayList.add((FuliFlipCardOpenCard) obj2);
            }
        }
        boolean isEmpty = arrayList.isEmpty();
        long j = u2.updatedAt;
        boolean z2 = u2.completed;
        // With no opened card, not completed and cursor -1, the board is reset as for a new day.
        // The differences are that selectedKey and cursor are left alone and lastTime takes
        // updatedAt instead of 0.
        if (isEmpty && !z2 && ((Number) this.cursor.getValue()).intValue() == -1) {
            this.lastTime.setValue(j);
            this.stepIndex.setValue(5);
            this.selectedIndex.setValue(-1);
            this.pageIndex.setValue(0);
            MutableState selectionsState2 = this.selections;
            EmptyList emptyList2 = EmptyList.INSTANCE;
            selectionsState2.setValue(emptyList2);
            ArrayList emptySlots2 = new ArrayList(6);
            for (int i2 = 0; i2 < 6; i2++) {
                emptySlots2.add("");
            }
            this.slots.setValue(emptySlots2);
            FuliScreenKt.setBooleanState(this.completedFlag, false);
            this.pendingA.setValue(null);
            this.pendingB.setValue(null);
            this.counter.setValue(emptyList2);
            return unit;
        }
        // Past this point there is at least one opened card and the cursor is -1. Any other cursor
        // value leaves every state unchanged.
        if (arrayList.isEmpty() || ((Number) this.cursor.getValue()).intValue() != -1) {
            return unit;
        }
        this.lastTime.setValue(j);
        this.cursor.setValue(-1);
        List list = (List) this.selections.getValue();
        for (FuliFlipCardOpenCard fuliFlipCardOpenCard : arrayList) {
            // Each opened index is passed through ensureInList in turn, starting from the current
            // selections. The new list is written only after the all-selected check below has read
            // the old one.
            list = FuliScreenKt.ensureInList(fuliFlipCardOpenCard.index, list);
        }
        List list2 = (List) this.slots.getValue();
        // The new slots list keeps the old length. Each position takes the digit of the first
        // opened card with that index and a non-blank digit, or keeps its old text. Example: six
        // blank slots with cards at index 2 with "7" and index 4 with " " give
        // ["","","7","","",""].
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
        Iterator it = list2.iterator();
        int i3 = 0;
        while (it.hasNext()) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            String str = (String) it.next();
            FuliFlipCardOpenCard fuliFlipCardOpenCard;
            Iterator it2 = arrayList.iterator();
            while (true) {
                if (!it2.hasNext()) {
                    fuliFlipCardOpenCard = null;
                    break;
                }
                fuliFlipCardOpenCard = (FuliFlipCardOpenCard) it2.next();
                if (fuliFlipCardOpenCard.index == i3 && !StringsKt.isBlank(fuliFlipCardOpenCard.digit)) {
                    break;
                }
            }
            FuliFlipCardOpenCard fuliFlipCardOpenCard2 = fuliFlipCardOpenCard;
            String digit;
            arrayList2.add((fuliFlipCardOpenCard2 == null || (digit = fuliFlipCardOpenCard2.digit) == null) ? str : digit);
            i3 = i4;
        }
        this.slots.setValue(arrayList2);
        // z becomes true only when every index 0..5 was already selected before this update
        IntIterator it3 = new IntRange(0, 5).iterator();
        while (true) {
            if (!it3.hasNext()) {
                z = true;
                break;
            }
            if (!((List) this.selections.getValue()).contains(new Integer(it3.nextInt()))) {
                break;
            }
        }
        this.selections.setValue(list);
        // The step index is derived from the updated list, so it must be set after selections.
        this.stepIndex.setValue(FuliScreenKt.findFirstFreeIndex(list));
        // Counter gets the same opened indexes merged in, separately from selections.
        List list3 = (List) this.counter.getValue();
        Iterator it4 = arrayList.iterator();
        while (it4.hasNext()) {
            list3 = FuliScreenKt.ensureInList(((FuliFlipCardOpenCard) it4.next()).index, list3);
        }
        this.counter.setValue(list3);
        // The flag is raised only when the state is completed or six indexes are selected, and
        // indexes 0 to 5 were not all selected before this run. A reload of an already full board
        // therefore does not set it, and an already true flag is not written again.
        if (z2 || list.size() == 6) {
            if (!z && !((Boolean) this.completedFlag.getValue()).booleanValue()) {
                this.completedFlag.setValue(Boolean.TRUE);
            }
        }
        return unit;
    }
}
