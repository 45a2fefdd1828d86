/*
 * Restart callback whose generic fields hold either a styled-text form (title, subtitle, long
 * value, style) or a feedback form (id, back and next callbacks, view model). The feedback
 * constructor always sets variant 3. invoke sends any variant outside 0 to 2 to
 * FeedbackScreensKt.FeedbackSupplementScreen with the stored values and the changed mask with its
 * low bit set.
 */
package com.zq.zqbao.feature.fuli;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.text.TextStyle;

import com.zq.zqbao.feature.feedback.FeedbackScreensKt;
import com.zq.zqbao.feature.feedback.FeedbackSubmitViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextStyledComposableLambda implements Function2 {
    public final int variant;
    public final Object $titleOrOnBack;
    public final Object $subtitleOrOnNext;
    public final Object $styleOrViewModel;
    public final int $$changed;
    public final long $timeOrId;

    /**
     * Variant 3 sends invoke to the default branch, where the Object fields are cast back to the
     * two callbacks and the view model.
     */
    public TextStyledComposableLambda(long j, Function0 function0, Function0 function02, FeedbackSubmitViewModel feedbackSubmitViewModel, int i) {
        this.variant = 3;
        this.$timeOrId = j;
        this.$titleOrOnBack = function0;
        this.$subtitleOrOnNext = function02;
        this.$styleOrViewModel = feedbackSubmitViewModel;
        this.$$changed = i;
    }

    /**
     * The variant is the last argument, and the long shares its field with the feedback form's id.
     */
    public TextStyledComposableLambda(String str, String str2, long j, TextStyle textStyle, int i, int i2) {
        this.variant = i2;
        this.$titleOrOnBack = str;
        this.$subtitleOrOnNext = str2;
        this.$timeOrId = j;
        this.$styleOrViewModel = textStyle;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(final Object obj, final Object obj2) {
        final Composer composer = (Composer) obj;
        final int updateChangedFlags;
        switch (this.variant) {
            case 0:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("chestCountdownSubtitle exists nowhere in the rewritten fuli screen");
            case 1:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("chestCountdownSubtitle exists nowhere in the rewritten fuli screen");
            case 2:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                throw new UnsupportedOperationException("chestCountdownSubtitle exists nowhere in the rewritten fuli screen");
            default:
                updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                // The trailing 0 is the default mask, so every parameter of the feedback screen
                // counts as supplied.
                FeedbackScreensKt.FeedbackSupplementScreen(this.$timeOrId, (Function0) this.$titleOrOnBack, (Function0) this.$subtitleOrOnNext, (FeedbackSubmitViewModel) this.$styleOrViewModel, composer, updateChangedFlags, 0);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
