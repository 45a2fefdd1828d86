/*
 * Four click handlers share one Function0. Each constructor fixes caseIndex and stores its
 * arguments in the same generic fields, so a field's meaning depends on the case. Case 0 toggles
 * select-all over the shelf books. Case 1 toggles shelf edit mode and clears both selections when
 * leaving it. Case 2 reports a chest reward click, reloads and launches a reward ad. Case 3 starts
 * a QR-code save in a coroutine when the group screen is neither loading nor saving.
 */
package com.app.feature.novel;

import android.app.Activity;
import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModelKt;

import com.zq.zqbao.data.remote.model.FuliTaskItem;
import com.zq.zqbao.feature.fuli.FuliViewModel;
import com.zq.zqbao.feature.wechatgroup.SaveQrCodeCoroutineKt;
import com.zq.zqbao.feature.wechatgroup.StoragePermissionCoroutineKt;
import com.zq.zqbao.feature.wechatgroup.WechatGroupUiState;
import com.zq.zqbao.feature.wechatgroup.WechatGroupViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ShelfActionCallback implements Function0 {
    public final int caseIndex;
    /**
     * Selected id set in case 0, a MutableState of selected ids in case 1, the FuliViewModel in
     * case 2 and the group ViewModel in case 3.
     */
    public final Object primaryState;
    /**
     * Book list in cases 0 and 1, the reload callback in case 2 and the UI State in case 3.
     */
    public final Object items;
    /**
     * State written for the Shelf tab in case 0, the edit-mode flag in case 1, the pending reward
     * in case 2 and the toast state in case 3.
     */
    public final MutableState editMode;
    /**
     * Bookshelf tab in cases 0 and 1, the reward type int state in case 2 and the coroutine scope
     * in case 3.
     */
    public final Object tabSource;
    /**
     * Selection state for non-Shelf tabs in case 0, the selection cleared on leaving edit mode in
     * case 1, the selected red bag id in case 2 and the activity result launcher in case 3.
     */
    public final Object selectionState;
    /**
     * Event tracker in cases 0 and 1, the Context in cases 2 and 3.
     */
    public final Object tracker;

    public ShelfActionCallback(Set selectedIds, List items, BookshelfTab tab, Function2 trackEvent, MutableState editState, MutableState selectionState) {
        this.caseIndex = 0;
        this.primaryState = selectedIds;
        this.items = items;
        this.tabSource = tab;
        this.tracker = trackEvent;
        this.editMode = editState;
        this.selectionState = selectionState;
    }

    /**
     * Same types as case 0 but in a different parameter order, and selectedIds is a MutableState
     * here rather than a Set.
     */
    public ShelfActionCallback(List items, BookshelfTab tab, MutableState editState, Function2 trackEvent, MutableState selectionState, MutableState selectedIds) {
        this.caseIndex = 1;
        this.items = items;
        this.tabSource = tab;
        this.editMode = editState;
        this.tracker = trackEvent;
        this.selectionState = selectionState;
        this.primaryState = selectedIds;
    }

    public ShelfActionCallback(FuliViewModel viewModel, Function0 reloadData, MutableState pendingReward, MutableIntState rewardType, MutableState selectedRedbagId, Context context) {
        this.caseIndex = 2;
        this.primaryState = viewModel;
        this.items = reloadData;
        this.editMode = pendingReward;
        this.tabSource = rewardType;
        this.selectionState = selectedRedbagId;
        this.tracker = context;
    }

    public ShelfActionCallback(WechatGroupViewModel viewModel, State uiState, kotlinx.coroutines.CoroutineScope scope, Context context, ManagedActivityResultLauncher launcher, MutableState showToast) {
        this.caseIndex = 3;
        this.primaryState = viewModel;
        this.items = uiState;
        this.tabSource = scope;
        this.tracker = context;
        this.selectionState = launcher;
        this.editMode = showToast;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0: {
                Set selectedIds = (Set) this.primaryState;
                List items = (List) this.items;
                BookshelfTab tab = (BookshelfTab) this.tabSource;
                Function2 trackEvent = (Function2) this.tracker;
                MutableState editState = this.editMode;
                MutableState selectionState = (MutableState) this.selectionState;
                // Only sizes are compared. With 3 of 5 books selected, selectAll is true and the
                // set becomes all 5 ids; with 5 of 5, it becomes empty.
                boolean selectAll = selectedIds.size() != items.size();
                String eventName = selectAll ? "\u5168\u9009\u4e66\u67b6\u6761\u76ee" : "\u53d6\u6d88\u5168\u9009\u4e66\u67b6\u6761\u76ee";
                Map<String, Object> params = MapsKt.mapOf(new Pair[]{new Pair<String, Object>("tab", tab.key), new Pair<String, Object>("itemCount", items.size())});
                // Reported before the selection changes, with the tab key and the item count as
                // parameters.
                trackEvent.invoke(eventName, params);
                Set selectedIdList;
                if (selectAll) {
                    ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                    // Every element must be a NovelBook. The getId values are collected and then
                    // turned into a set, so duplicate ids collapse.
                    for (NovelBook book : (Iterable<NovelBook>) items) {
                        list.add(book.getId());
                    }
                    selectedIdList = CollectionsKt.toSet(list);
                } else {
                    selectedIdList = EmptySet.INSTANCE;
                }
                // The Shelf tab keeps its selection in the state passed as editState, and every
                // other tab keeps it in selectionState.
                if (tab == BookshelfTab.Shelf) {
                    editState.setValue(selectedIdList);
                } else {
                    selectionState.setValue(selectedIdList);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                List items = (List) this.items;
                // With no books nothing happens: edit mode is not toggled and no event is sent.
                if (!items.isEmpty()) {
                    MutableState editState = this.editMode;
                    editState.setValue(!NovelScreensKt.readEditModeState(editState));
                    // Read after the toggle, so the event names the mode just entered or just
                    // left.
                    String eventName = NovelScreensKt.readEditModeState(editState) ? "\u8fdb\u5165\u4e66\u67b6\u7f16\u8f91" : "\u5b8c\u6210\u4e66\u67b6\u7f16\u8f91";
                    Map<String, Object> params = MapsKt.mapOf(new Pair[]{new Pair<String, Object>("tab", ((BookshelfTab) this.tabSource).key), new Pair<String, Object>("itemCount", items.size())});
                    ((Function2) this.tracker).invoke(eventName, params);
                    // Leaving edit mode clears both selection states to the shared empty set.
                    if (!NovelScreensKt.readEditModeState(editState)) {
                        MutableState selectionState2 = (MutableState) this.selectionState;
                        EmptySet emptySet = EmptySet.INSTANCE;
                        selectionState2.setValue(emptySet);
                        ((MutableState) this.primaryState).setValue(emptySet);
                    }
                }
                return Unit.INSTANCE;
            }
            case 2: {
                FuliViewModel viewModel = (FuliViewModel) this.primaryState;
                Function0 reloadData = (Function0) this.items;
                MutableState pendingReward = this.editMode;
                MutableIntState rewardType = (MutableIntState) this.tabSource;
                MutableState selectedRedbagId = (MutableState) this.selectionState;
                Context context = (Context) this.tracker;
                FuliTaskItem reward = (FuliTaskItem) pendingReward.getValue();
                int type = rewardType.getIntValue();
                // Negative reward types are clamped to 0. For example, -1 is reported as
                // baoxiangType=0 and the ad is launched with type 0.
                if (type < 0) {
                    type = 0;
                }
                String triggerType = "chest_reward_popup_watch_video:baoxiangType=" + type;
                String entrySource = (String) selectedRedbagId.getValue();
                // A missing entry source is reported as an empty string, and the click is reported
                // even when no reward is pending.
                viewModel.reportRewardClick("chest", reward, triggerType, entrySource != null ? entrySource : "");
                // Reload runs before the ad launch, and it runs whether or not a reward is
                // pending.
                reloadData.invoke();
                if (reward != null) {
                    // A Context that is not an Activity passes null as the activity to
                    // launchRewardAd.
                    Activity activity = context instanceof Activity ? (Activity) context : null;
                    viewModel.launchRewardAd(reward, activity, type);
                }
                return Unit.INSTANCE;
            }
            default: {
                State uiState = (State) this.items;
                // The whole action is skipped while a save is already running.
                if (!((WechatGroupUiState) uiState.getValue()).getSaving()) {
                    ManagedActivityResultLauncher launcher = (ManagedActivityResultLauncher) this.selectionState;
                    MutableState showToast = this.editMode;
                    kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.tabSource;
                    Context context = (Context) this.tracker;
                    // The QR content is saved (asking for the storage permission where needed) in the screen's scope.
                    Function1<String, Unit> actionHandler = content -> {
                        // Each content handed to the handler starts its own coroutine; the handler
                        // itself returns at once.
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (launched, continuation) -> StoragePermissionCoroutineKt.storagePermissionCoroutine(context, content, launcher, showToast, continuation));
                        return Unit.INSTANCE;
                    };
                    WechatGroupViewModel viewModel2 = (WechatGroupViewModel) this.primaryState;
                    // The check is repeated against the ViewModel's own state, which also covers
                    // loading and may differ from the uiState value read above.
                    kotlinx.coroutines.flow.MutableStateFlow viewModelState = viewModel2.getUiState();
                    // Only start saving when nothing else is in progress.
                    if (!((WechatGroupUiState) viewModelState.getValue()).getLoading()
                            && !((WechatGroupUiState) viewModelState.getValue()).getSaving()) {
                        // The save runs in the ViewModel's scope and receives actionHandler, which
                        // in turn launches into the screen scope captured above.
                        kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                                (Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object>) (launched, continuation) -> SaveQrCodeCoroutineKt.saveQrCode(viewModel2, actionHandler, continuation));
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
