/*
 * Restart lambda for NovelScreensKt.NovelDetailScreen. When Compose re-runs this scope, it calls
 * that function again with the twelve captured arguments, the composer it is handed and two
 * changed masks.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ReaderScreenContent implements Function2 {
    public final /* synthetic */ NovelBook owner;
    public final /* synthetic */ List items;
    public final /* synthetic */ NovelRewardConfig state;
    public final /* synthetic */ boolean enabled1;
    public final /* synthetic */ boolean enabled2;
    public final /* synthetic */ NovelReadingProgress settings;
    public final /* synthetic */ Function0 onTap;
    public final /* synthetic */ Function0 onBack;
    public final /* synthetic */ Function0 onSettings;
    public final /* synthetic */ Function1 onChapterSelect;
    public final /* synthetic */ Function1 onChange;
    public final /* synthetic */ Function0 onRetry;
    public final /* synthetic */ int flags;
    public final /* synthetic */ int changedFlags;

    public /* synthetic */ ReaderScreenContent(NovelBook novelBook, List list, NovelRewardConfig novelRewardConfig, boolean bl, boolean bl2, NovelReadingProgress novelReadingProgress, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Function1 function12, Function0 function04, int n, int n2) {
        this.owner = novelBook;
        this.items = list;
        this.state = novelRewardConfig;
        this.enabled1 = bl;
        this.enabled2 = bl2;
        this.settings = novelReadingProgress;
        this.onTap = function0;
        this.onBack = function02;
        this.onSettings = function03;
        this.onChapterSelect = function1;
        this.onChange = function12;
        this.onRetry = function04;
        this.flags = n;
        this.changedFlags = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The composer comes from invoke's first argument, not from a captured field, so each
        // re-run writes into the composer Compose supplies at that moment.
        Composer composer = (Composer)object;
        ((Integer)object2).intValue();
        // Only the first mask gets bit 0 before updateChangedFlags, while the second is passed
        // through updateChangedFlags as stored, so the two masks must not be swapped.
        int n = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        int n2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags);
        // Arguments go out in constructor order. Four are Function0, two are Function1 and two are
        // boolean, so reordering fields or constructor parameters would swap callbacks or flags
        // with no compile error.
        NovelScreensKt.NovelDetailScreen(this.owner, this.items, this.state, this.enabled1, this.enabled2, this.settings, this.onTap, this.onBack, this.onSettings, this.onChapterSelect, this.onChange, this.onRetry, composer, n, n2);
        return kotlin.Unit.INSTANCE;
    }
}
