/*
 * Handles the watch-ad click on a chest sheet. It takes an integer, closes the sheet by writing
 * the string "None" into the shared sheet state, and reports a "chest_sheet_watch_ad_click" event
 * tagged with the sheet location and the clamped integer. Then it runs the ad callback. The
 * constructor used fixes the variant, and so the location tag.
 */
package com.app.feature.novel;

public final class ChestSheetClickHandler implements kotlin.jvm.functions.Function1 {
    // 0: bookshelf chest sheet, 1: home chest sheet
    public final int variant;
    public final kotlin.jvm.functions.Function0 onWatchAd;
    public final kotlin.jvm.functions.Function4 trackEvent;
    public final androidx.compose.runtime.MutableState sheetState;

    /**
     * Builds variant 0, the bookshelf sheet; the two constructors differ only in the order of
     * their callback parameters.
     */
    public ChestSheetClickHandler(kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function4 function4, androidx.compose.runtime.MutableState mutableState) {
        this.variant = 0;
        this.onWatchAd = function0;
        this.trackEvent = function4;
        this.sheetState = mutableState;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int variant = this.variant;
        // The argument must be a Number. A negative value is clamped to 0, so -2 is reported as
        // "baoxiangType=0" and 3 as "baoxiangType=3".
        int intValue = ((Number) obj).intValue();
        switch (variant) {
            case 0: {
                String str = "baoxiangType=" + (intValue < 0 ? 0 : intValue);
                this.sheetState.setValue("None");
                String obj2 = kotlin.text.StringsKt.trim((CharSequence) str).toString();
                this.trackEvent.invoke("chest", "chest_sheet_watch_ad_click", "bookshelf_chest_sheet", obj2);
                // The ad callback runs last, after the sheet is closed and the event is recorded.
                this.onWatchAd.invoke();
                return kotlin.Unit.INSTANCE;
            }
            default: {
                this.sheetState.setValue("None");
                String str = "baoxiangType=" + (intValue < 0 ? 0 : intValue);
                this.trackEvent.invoke("chest", "chest_sheet_watch_ad_click", "home_chest_sheet", str);
                this.onWatchAd.invoke();
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Builds variant 1, so invoke takes the default branch and tags the event with
     * "home_chest_sheet".
     */
    public ChestSheetClickHandler(kotlin.jvm.functions.Function4 function4, kotlin.jvm.functions.Function0 function0, androidx.compose.runtime.MutableState mutableState) {
        this.variant = 1;
        this.trackEvent = function4;
        this.onWatchAd = function0;
        this.sheetState = mutableState;
    }
}
