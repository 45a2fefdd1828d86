/*
 * Draws the teen-mode screen's text buttons as restartable composable bodies, one per type value.
 * Each branch skips when nothing changed. Otherwise it opens a replace group, remembers a
 * TeenModeAction for the view model and closes the group. It then passes that action as onClick to
 * a material3 TextButton whose label comes from TeenModeLambdas. The pairings are: type 0 with
 * action 4 and buttonLambdaEnterPassword, type 1 with action 5 and buttonLambdaFirst, type 2 with
 * action 6 and buttonLambdaSecond, and any other type with action 7 and buttonLambdaThird.
 */
package com.fendano.ysmfxs.feature.teen;

import kotlin.Unit;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TeenModeButtons implements Function2 {
    /**
     * Fixed per instance; it selects which of the four buttons this body draws.
     */
    public final int type;
    public final TeenModeViewModel $viewModel;

    public TeenModeButtons(TeenModeViewModel teenModeViewModel, int i) {
        this.type = i;
        this.$viewModel = teenModeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (type) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // With no changed parameters and a skipping composer, the previous button is kept
                // as it is.
                if ((iIntValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1258261141, iIntValue, -1, "com.fendano.ysmfxs.feature.teen.TeenModeScreen.<anonymous> (TeenModeScreen.kt:263)");
                    }
                    // startReplaceGroup and endReplaceGroup must stay paired around the
                    // remembered-value read and update, because that slot belongs to this group.
                    // Each branch uses its own group key.
                    composer.startReplaceGroup(-975277763);
                    TeenModeViewModel teenModeViewModel = this.$viewModel;
                    boolean zChangedInstance = composer.changedInstance(teenModeViewModel);
                    Object objRememberedValue = composer.rememberedValue();
                    // A new action is built only when the view model instance differs from the
                    // previous composition, or when nothing has been stored yet (the Empty
                    // sentinel). Otherwise the stored action is reused, so the button keeps the
                    // same onClick object across recompositions.
                    if (zChangedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
                        objRememberedValue = new TeenModeAction(teenModeViewModel, 4);
                        composer.updateRememberedValue(objRememberedValue);
                    }
                    composer.endReplaceGroup();
                    // The label lambda is cast to Function3 because TextButton takes its content
                    // as a function of its RowScope. The remembered Function0 runs when the button
                    // is clicked.
                    ButtonKt.TextButton((Function0) objRememberedValue, null, false, null, null, null, null, null, null, (Function3) TeenModeLambdas.buttonLambdaEnterPassword, composer, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(772106998, iIntValue2, -1, "com.fendano.ysmfxs.feature.teen.TeenModeScreen.<anonymous> (TeenModeScreen.kt:215)");
                    }
                    composer2.startReplaceGroup(-975341955);
                    TeenModeViewModel teenModeViewModel2 = this.$viewModel;
                    boolean zChangedInstance2 = composer2.changedInstance(teenModeViewModel2);
                    Object objRememberedValue2 = composer2.rememberedValue();
                    if (zChangedInstance2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                        // Action 5 trims and checks the new password and its confirmation before
                        // openTeenMode is called.
                        objRememberedValue2 = new TeenModeAction(teenModeViewModel2, 5);
                        composer2.updateRememberedValue(objRememberedValue2);
                    }
                    composer2.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue2, null, false, null, null, null, null, null, null, (Function3) TeenModeLambdas.buttonLambdaFirst, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                int iIntValue3 = ((Number) obj2).intValue();
                if ((iIntValue3 & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1189995700, iIntValue3, -1, "com.fendano.ysmfxs.feature.teen.TeenModeScreen.<anonymous> (TeenModeScreen.kt:220)");
                    }
                    composer3.startReplaceGroup(-975336198);
                    TeenModeViewModel teenModeViewModel3 = this.$viewModel;
                    boolean zChangedInstance3 = composer3.changedInstance(teenModeViewModel3);
                    Object objRememberedValue3 = composer3.rememberedValue();
                    if (zChangedInstance3 || objRememberedValue3 == Composer.Companion.getEmpty()) {
                        // Action 6 only clears the password fields.
                        objRememberedValue3 = new TeenModeAction(teenModeViewModel3, 6);
                        composer3.updateRememberedValue(objRememberedValue3);
                    }
                    composer3.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue3, null, false, null, null, null, null, null, null, (Function3) TeenModeLambdas.buttonLambdaSecond, composer3, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                int iIntValue4 = ((Number) obj2).intValue();
                if ((iIntValue4 & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(877622061, iIntValue4, -1, "com.fendano.ysmfxs.feature.teen.TeenModeScreen.<anonymous> (TeenModeScreen.kt:258)");
                    }
                    composer4.startReplaceGroup(-975283368);
                    TeenModeViewModel teenModeViewModel4 = this.$viewModel;
                    boolean zChangedInstance4 = composer4.changedInstance(teenModeViewModel4);
                    Object objRememberedValue4 = composer4.rememberedValue();
                    if (zChangedInstance4 || objRememberedValue4 == Composer.Companion.getEmpty()) {
                        // Action 7 trims the close password and calls closeTeenMode, or shows a
                        // prompt if the entry is blank.
                        objRememberedValue4 = new TeenModeAction(teenModeViewModel4, 7);
                        composer4.updateRememberedValue(objRememberedValue4);
                    }
                    composer4.endReplaceGroup();
                    ButtonKt.TextButton((Function0) objRememberedValue4, null, false, null, null, null, null, null, null, (Function3) TeenModeLambdas.buttonLambdaThird, composer4, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
