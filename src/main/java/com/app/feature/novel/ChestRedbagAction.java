/*
 * Runs one of six click reactions chosen by kind, and every branch calls onDismiss. Four branches
 * report an event through track with four strings and write chestState themselves, either "Chest"
 * or "None". The other two branches hand track, chestState and three event strings to
 * invokeWithNone. The two constructors differ only in parameter order and fill the same four
 * fields.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/**
 * Нажатия на сундук и красный конверт: отправляет событие аналитики, вызывает onDismiss
 * и меняет состояние всплывающего окна; kind выбирает вариант.
 */
public final class ChestRedbagAction implements Function0 {
    public final Function4 track;
    public final Function0 onDismiss;
    public final MutableState chestState;
    public final int kind;

    public ChestRedbagAction(Function0 onDismiss, Function4 track, MutableState chestState, int kind) {
        this.kind = kind;
        this.onDismiss = onDismiss;
        this.track = track;
        this.chestState = chestState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // Entry click from the home floating button: the event is reported and onDismiss
                // runs before the state switches to "Chest".
                track.invoke("chest", "chest_entry_click", "home_floating", "");
                onDismiss.invoke();
                MutableState state = chestState;
                state.setValue("Chest");
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                // Here the state is reset to "None" first. Then the watch-ad click on the home
                // red-envelope popup is reported, and onDismiss runs last.
                MutableState state = this.chestState;
                state.setValue("None");
                Function4 tracker = track;
                tracker.invoke("redbag", "redbag_popup_watch_ad_click", "home_redbag_popup", "");
                onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                // The bookshelf popup variants delegate tracking and the state to invokeWithNone,
                // then call onDismiss themselves.
                NovelScreensKt.invokeWithNone(this.track, this.chestState, "redbag",
                        "redbag_popup_watch_ad_click", "bookshelf_redbag_popup");
                onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                NovelScreensKt.invokeWithNone(this.track, this.chestState, "chest",
                        "chest_popup_watch_ad_click", "bookshelf_chest_popup");
                onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                track.invoke("chest", "chest_entry_click", "bookshelf_floating",
                        kotlin.text.StringsKt.trim((CharSequence) "").toString());
                onDismiss.invoke();
                MutableState state = chestState;
                state.setValue("Chest");
                return kotlin.Unit.INSTANCE;
            }
            // Any kind outside 0 to 4 lands here. The state is reset to "None", then the watch-ad
            // click on the home chest popup is reported.
            default: {
                MutableState state = chestState;
                state.setValue("None");
                Function4 tracker = track;
                tracker.invoke("chest", "chest_popup_watch_ad_click", "home_chest_popup", "");
                onDismiss.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Fills the same fields as the first constructor, but takes track and onDismiss in swapped
     * order.
     */
    public ChestRedbagAction(Function4 track, Function0 onDismiss, MutableState chestState, int kind) {
        this.kind = kind;
        this.track = track;
        this.onDismiss = onDismiss;
        this.chestState = chestState;
    }
}
