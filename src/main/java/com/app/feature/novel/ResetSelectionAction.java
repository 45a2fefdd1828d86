/*
 * Callback that sets visible to false and hands the captured book, view model, list, states and
 * onAction callback to onChapterFinished. Each constructor fixes kind itself: the one taking
 * targetIndex first sets 1, and the one taking visible first sets 0. Callers therefore choose the
 * behaviour by choosing the constructor. All states are held by reference, so changes made through
 * them by onChapterFinished are visible to the screen that created this object.
 */
package com.app.feature.novel;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.jvm.functions.Function0;

/**
 * Скрывает элемент и передаёт захваченное состояние в onChapterFinished.
 * kind 0 — безусловно; kind 1 — только если элемент виден и выбран targetIndex.
 */
public final class ResetSelectionAction implements Function0 {
    public final MutableState visible;
    public final int targetIndex;
    public final MutableIntState selectedIndex;
    public final boolean enabled;
    public final NovelBook book;
    public final NovelViewModel settings;
    public final boolean showDivider;
    public final List items;
    public final MutableIntState pageIndex;
    /**
     * Declared as MutableState, but the kind-1 constructor stores a MutableIntState here. The
     * default branch relies on that when it casts the value back.
     */
    public final MutableState pendingIndex;
    public final int count;
    public final boolean locked;
    public final Function0 onAction;
    public final MutableState dialogState;
    public final int kind;

    /**
     * Always sets kind 1. pendingIndex arrives as a MutableIntState and is stored in the
     * MutableState-typed field.
     */
    public ResetSelectionAction(int targetIndex, MutableState visible, MutableIntState selectedIndex, boolean enabled,
                         NovelBook book, NovelViewModel settings, boolean showDivider,
                         List items, MutableIntState pageIndex, MutableIntState pendingIndex, int count,
                         boolean locked, Function0 onAction, MutableState dialogState) {
        this.kind = 1;
        this.visible = visible;
        this.targetIndex = targetIndex;
        this.selectedIndex = selectedIndex;
        this.enabled = enabled;
        this.book = book;
        this.settings = settings;
        this.showDivider = showDivider;
        this.items = items;
        this.pageIndex = pageIndex;
        this.pendingIndex = pendingIndex;
        this.count = count;
        this.locked = locked;
        this.onAction = onAction;
        this.dialogState = dialogState;
    }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // Kind 0 skips both checks: visible is set to false and onChapterFinished is
                // called on every invocation.
                this.visible.setValue(Boolean.FALSE);
                NovelViewModel orient = settings;
                NovelBook book = this.book;
                List items = this.items;
                MutableState state = this.dialogState;
                boolean dismissable = this.enabled;
                boolean consumeTap = this.locked;
                boolean resume2 = this.showDivider;
                NovelScreensKt.onChapterFinished(this.targetIndex, this.count, selectedIndex, pageIndex, state, pendingIndex, book, orient, items,
                        onAction, dismissable, resume2, consumeTap);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                List owner = NovelScreensKt.COIN_BURST_KEYFRAMES;
                // Returns without any change if visible is already false. The value must be a
                // non-null Boolean, or unboxing throws.
                if (!((Boolean) visible.getValue()).booleanValue()) return kotlin.Unit.INSTANCE;
                int hit = this.selectedIndex.getIntValue();
                // Proceeds only when the current selection equals targetIndex. For example,
                // targetIndex 3 with selectedIndex 2 returns early and leaves visible untouched.
                if (hit != this.targetIndex) return kotlin.Unit.INSTANCE;
                // Hiding happens before onChapterFinished runs. A second call, even one made from
                // inside that callback, therefore stops at the visibility check above.
                this.visible.setValue(Boolean.FALSE);
                NovelBook runner = this.book;
                NovelViewModel orient = this.settings;
                List items = this.items;
                MutableIntState pages = this.pageIndex;
                MutableState dialog = this.dialogState;
                boolean dismissable = this.enabled;
                boolean consumeTap = this.showDivider;
                // This cast succeeds only for instances built by the kind-1 constructor; kind-0
                // instances never reach this line.
                MutableIntState pending = (MutableIntState) this.pendingIndex;
                int count = this.count;
                boolean locked = this.locked;
                NovelScreensKt.onChapterFinished(this.targetIndex, count, pages, pending, visible, dialog, runner, orient, items,
                        onAction, dismissable, consumeTap, locked);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * Always sets kind 0. Here pendingIndex is a plain MutableState.
     */
    public ResetSelectionAction(MutableState visible, boolean enabled, int targetIndex, NovelBook book,
                         NovelViewModel settings, boolean showDivider, List items, MutableState dialogState,
                         MutableIntState selectedIndex, MutableIntState pageIndex, int count, boolean locked,
                         Function0 onAction, MutableState pendingIndex) {
        this.kind = 0;
        this.visible = visible;
        this.enabled = enabled;
        this.targetIndex = targetIndex;
        this.book = book;
        this.settings = settings;
        this.showDivider = showDivider;
        this.items = items;
        this.dialogState = dialogState;
        this.selectedIndex = selectedIndex;
        this.pageIndex = pageIndex;
        this.count = count;
        this.locked = locked;
        this.onAction = onAction;
        this.pendingIndex = pendingIndex;
    }
}
