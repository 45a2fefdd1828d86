/*
 * Supplies the Composer-taking function that the Compose runtime calls to redraw the reader page.
 * invoke ignores its integer argument and sets the lowest bit of the captured change flags. It
 * runs those flags through updateChangedFlags and then calls ReaderPageContent with the captured
 * page state, settings and modifier.
 */
package com.app.feature.novel;

/**
 * Restart lambda for ReaderPageContent (a static reader page). Every variant renders the same page with the captured
 * state, settings and modifier.
 */
public final class ModifierContentAdapter implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final com.app.feature.novel.ReaderPageUiState pageState;
    public final com.app.feature.novel.ReaderSettings settings;
    public final androidx.compose.ui.Modifier modifier;
    public final int changedFlags;

    /**
     * Change flags come before the variant in the parameter list, so the last int picks the
     * variant.
     */
    public ModifierContentAdapter(com.app.feature.novel.ReaderPageUiState readerPageUiState, com.app.feature.novel.ReaderSettings readerSettings, androidx.compose.ui.Modifier modifier, int i, int i2) {
        this.variant = i2;
        this.pageState = readerPageUiState;
        this.settings = readerSettings;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Number) obj2).intValue();
        switch (variant) {
            case 0: {
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.app.feature.novel.ReaderSettings readerSettings = this.settings;
                androidx.compose.ui.Modifier modifier = this.modifier;
                // The trailing 0 is passed as ReaderPageContent's last int argument, the same in
                // both branches.
                com.app.feature.novel.NovelScreensKt.ReaderPageContent(this.pageState, readerSettings, modifier, composer, updateChangedFlags, 0);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                com.app.feature.novel.ReaderSettings readerSettings2 = this.settings;
                androidx.compose.ui.Modifier modifier2 = this.modifier;
                com.app.feature.novel.NovelScreensKt.ReaderPageContent(this.pageState, readerSettings2, modifier2, composer, updateChangedFlags, 0);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
