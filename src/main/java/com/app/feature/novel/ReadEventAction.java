/*
 * One Function0 serves twelve popup handlers, picked by actionId. Cases 0 and 10 report a click on
 * the floating red bag entry (home and bookshelf placements) and then open the RedBag popup. Cases
 * 1 to 4 and the default close a home popup by setting None before reporting, and cases 5 to 9
 * close bookshelf popups through NovelScreensKt.invokeWithNone. popupState holds popup names as
 * plain strings, "RedBag" or "None".
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

/** Popup and floating-entry handlers that track the event and update the popup state. */
public final class ReadEventAction implements Function0 {

    /**
     * Values 0 to 10 pick a handler; any other value, negative included, runs the home chest sheet
     * dismissal.
     */
    public final int actionId;
    /**
     * Every branch calls it with four strings: a category, an event name, a placement and a fourth
     * string.
     */
    public final Function4 trackEvent;
    public final MutableState popupState;

    public ReadEventAction(Function4 trackEvent, MutableState popupState, int actionId) {
        this.actionId = actionId;
        this.trackEvent = trackEvent;
        this.popupState = popupState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState;
        switch (this.actionId) {
            // Entry clicks report before opening the popup, while the inline dismiss cases close
            // the popup first and then report.
            case 0:
                mutableState = popupState;
                this.trackEvent.invoke("redbag", "redbag_entry_click", "home_floating", "");
                mutableState.setValue("RedBag");
                return Unit.INSTANCE;
            case 1:
                mutableState = popupState;
                mutableState.setValue("None");
                this.trackEvent.invoke("reward", "reward_popup_dismiss", "home_reward_popup", "");
                return Unit.INSTANCE;
            case 2:
                mutableState = popupState;
                mutableState.setValue("None");
                this.trackEvent.invoke("redbag", "redbag_popup_dismiss", "home_redbag_popup", "");
                return Unit.INSTANCE;
            case 3:
                mutableState = popupState;
                mutableState.setValue("None");
                this.trackEvent.invoke("redbag", "redbag_popup_give_up", "home_redbag_popup", "");
                return Unit.INSTANCE;
            case 4:
                mutableState = popupState;
                mutableState.setValue("None");
                this.trackEvent.invoke("redbag", "redbag_popup_close_button", "home_redbag_popup", "");
                return Unit.INSTANCE;
            case 5:
                mutableState = popupState;
                // Bookshelf variants hand the tracker, the popup state and the three strings to
                // invokeWithNone, instead of setting and reporting inline as cases 1 to 4 do.
                NovelScreensKt.invokeWithNone(this.trackEvent, mutableState, "reward", "reward_popup_dismiss", "bookshelf_reward_popup");
                return Unit.INSTANCE;
            case 6:
                mutableState = popupState;
                NovelScreensKt.invokeWithNone(this.trackEvent, mutableState, "redbag", "redbag_popup_dismiss", "bookshelf_redbag_popup");
                return Unit.INSTANCE;
            case 7:
                mutableState = popupState;
                NovelScreensKt.invokeWithNone(this.trackEvent, mutableState, "redbag", "redbag_popup_give_up", "bookshelf_redbag_popup");
                return Unit.INSTANCE;
            case 8:
                mutableState = popupState;
                NovelScreensKt.invokeWithNone(this.trackEvent, mutableState, "redbag", "redbag_popup_close_button", "bookshelf_redbag_popup");
                return Unit.INSTANCE;
            case 9:
                mutableState = popupState;
                NovelScreensKt.invokeWithNone(this.trackEvent, mutableState, "chest", "chest_sheet_dismiss", "bookshelf_chest_sheet");
                return Unit.INSTANCE;
            case 10:
                String r = kotlin.text.StringsKt.trim((CharSequence) "").toString();
                this.trackEvent.invoke("redbag", "redbag_entry_click", "bookshelf_floating", r);
                popupState.setValue("RedBag");
                return Unit.INSTANCE;
            // Also the fallback for unlisted ids, so a wrong actionId dismisses the home chest
            // sheet without any error.
            default:
                mutableState = popupState;
                mutableState.setValue("None");
                this.trackEvent.invoke("chest", "chest_sheet_dismiss", "home_chest_sheet", "");
                return Unit.INSTANCE;
        }
    }
}
