/*
 * Fires a fixed value into a Function1 callback when invoked with no arguments. The preset given
 * at construction chooses that value. Presets 0 to 3 and 18 to 23 pass small Integers. Presets 4
 * to 12 pass a new ChapterKeyFactory, 13 to 17 pass bottom-nav or bookshelf tab constants, and 24
 * onward pass event strings. Any preset outside 0 to 28, negatives included, falls to the default
 * string. The caller must pair each preset with a callback that accepts that value's type, because
 * onSelect is untyped.
 */
package com.zalratec.app.feature.main;

import app.navigation.ChapterKeyFactory;

import com.app.feature.novel.BookshelfTab;
import com.app.feature.novel.BottomNavItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PresetClickAction implements Function0 {
    /**
     * This receives an Integer, ChapterKeyFactory, enum constant or String, depending on preset.
     * Nothing here checks that it accepts that type.
     */
    public final Function1 onSelect;
    /**
     * This fixes which value is sent. It is set once, so one instance always sends the same value.
     */
    public final int preset;

    public PresetClickAction(Function1 function1, int i) {
        this.preset = i;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.preset) {
            case 0:
                // Int literals are boxed to Integer before they reach onSelect.
                this.onSelect.invoke(0);
                return Unit.INSTANCE;
            case 1:
                this.onSelect.invoke(1);
                return Unit.INSTANCE;
            case 2:
                this.onSelect.invoke(2);
                return Unit.INSTANCE;
            case 3:
                this.onSelect.invoke(3);
                return Unit.INSTANCE;
            case 4:
                // Each click makes a new ChapterKeyFactory. For example, preset 7 sends new
                // ChapterKeyFactory(9), so two clicks never pass the same instance.
                this.onSelect.invoke(new ChapterKeyFactory(13));
                return Unit.INSTANCE;
            case 5:
                this.onSelect.invoke(new ChapterKeyFactory(14));
                return Unit.INSTANCE;
            case 6:
                this.onSelect.invoke(new ChapterKeyFactory(11));
                return Unit.INSTANCE;
            case 7:
                this.onSelect.invoke(new ChapterKeyFactory(9));
                return Unit.INSTANCE;
            case 8:
                this.onSelect.invoke(new ChapterKeyFactory(15));
                return Unit.INSTANCE;
            case 9:
                this.onSelect.invoke(new ChapterKeyFactory(18));
                return Unit.INSTANCE;
            case 10:
                this.onSelect.invoke(new ChapterKeyFactory(17));
                return Unit.INSTANCE;
            case 11:
                this.onSelect.invoke(new ChapterKeyFactory(10));
                return Unit.INSTANCE;
            case 12:
                this.onSelect.invoke(new ChapterKeyFactory(12));
                return Unit.INSTANCE;
            case 13:
                // Presets 13 and 14 send the same constant, so both presets lead to the same
                // result.
                this.onSelect.invoke(BottomNavItem.Home);
                return Unit.INSTANCE;
            case 14:
                this.onSelect.invoke(BottomNavItem.Home);
                return Unit.INSTANCE;
            case 15:
                this.onSelect.invoke(BottomNavItem.Bookshelf);
                return Unit.INSTANCE;
            case 16:
                // Presets 16 and 17 switch the bookshelf between its Shelf and History tabs.
                this.onSelect.invoke(BookshelfTab.Shelf);
                return Unit.INSTANCE;
            case 17:
                this.onSelect.invoke(BookshelfTab.History);
                return Unit.INSTANCE;
            case 18:
                // Presets 18 to 23 come in pairs that send 0 then 1, so a caller picks one of two
                // choices per pair.
                this.onSelect.invoke(0);
                return Unit.INSTANCE;
            case 19:
                this.onSelect.invoke(1);
                return Unit.INSTANCE;
            case 20:
                this.onSelect.invoke(0);
                return Unit.INSTANCE;
            case 21:
                this.onSelect.invoke(1);
                return Unit.INSTANCE;
            case 22:
                this.onSelect.invoke(0);
                return Unit.INSTANCE;
            case 23:
                this.onSelect.invoke(1);
                return Unit.INSTANCE;
            case 24:
                // These strings are passed as-is to the callback.
                this.onSelect.invoke("popup_dismiss");
                return Unit.INSTANCE;
            case 25:
                this.onSelect.invoke("redbag_dialog_dismiss");
                return Unit.INSTANCE;
            case 26:
                this.onSelect.invoke("redbag_give_up");
                return Unit.INSTANCE;
            case 27:
                this.onSelect.invoke("红包弹出层关闭按钮");
                return Unit.INSTANCE;
            case 28:
                this.onSelect.invoke("chest_reward_dialog_dismiss");
                return Unit.INSTANCE;
            // Preset 29 and any out-of-range preset land here.
            default:
                this.onSelect.invoke("chest_reward_give_up");
                return Unit.INSTANCE;
        }
    }
}
