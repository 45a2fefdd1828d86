/*
 * A composer-taking function object that serves three call sites, choosing the body by kind and
 * casting the generic content field to what that body needs. Kind 0 needs a Function2, kind 1 a
 * Modifier and kind 2 a String. Kind 0 returns whatever PredictiveBackHandlerKt.d returns and
 * passes the incoming int through unchanged. The other two kinds compute fresh flags and return
 * Unit.
 */
package androidx.activity.compose;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.app.feature.novel.NovelScreensKt;

import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {
    // selects which lambda body runs
    public final int kind;
    public final boolean enabled;
    public final Object content;
    public final int changed;
    public final int defaultMask;

    /**
     * Any kind may be passed here, but content must have the type that kind expects, or the cast
     * in invoke throws.
     */
    public ComposeDispatchLambda(int changed, int defaultMask, Object content, int kind, boolean enabled) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                // Only this branch forwards intValue from the caller; the other branches ignore
                // it.
                return PredictiveBackHandlerKt.d(
                        this.enabled,
                        (Function2) this.content,
                        this.changed,
                        this.defaultMask,
                        composer,
                        intValue);
            case 1:
                // changed | 1 forces the low bit before updateChangedFlags, so changed 2 becomes
                // 3. defaultMask is passed as is.
                NovelScreensKt.ToggleIndicator(
                        this.enabled,
                        (Modifier) this.content,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                        this.defaultMask);
                return Unit.INSTANCE;
            default:
                // For kind 2, changed is an ordinary argument and defaultMask is where the flags
                // come from, so the low bit is ORed into defaultMask instead.
                NovelScreensKt.searchResultHeader(
                        (String) this.content,
                        this.enabled,
                        this.changed,
                        composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.defaultMask | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor has no kind parameter and always sets kind 2, so String content built
     * through it always reaches the searchResultHeader branch.
     */
    public ComposeDispatchLambda(int changed, int defaultMask, String content, boolean enabled) {
        this.kind = 2;
        this.content = content;
        this.enabled = enabled;
        this.changed = changed;
        this.defaultMask = defaultMask;
    }
}
