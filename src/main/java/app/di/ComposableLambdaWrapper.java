package app.di;

import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeViewModel;
import app.theme2.AppThemeProvider;

import com.fendano.ysmfxs.MainActivity;

import core.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import settings.ThemeSettingsLambdas;

/**
 * Composable body for two call sites, chosen by kind. For kind 0, value must be a MainActivity;
 * for any other kind, it must be the Function0 used as the button's click handler.
 */
public final class ComposableLambdaWrapper implements Function2 {
    public final int kind;
    public final Object value;

    public ComposableLambdaWrapper(Object obj, int i) {
        this.kind = i;
        this.value = obj;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.value;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int iIntValue = ((Number) obj2).intValue();
                // The low two bits of the changed mask equal 2 only when no input changed. Only
                // then, and only when the composer allows skipping, is the group skipped.
                if ((iIntValue & 3) != 2 || !composer.getSkipping()) {
                    // Trace events are emitted only while tracing is on. Every traceEventStart
                    // must be matched by the traceEventEnd below.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-650125380, iIntValue, -1, "com.fendano.ysmfxs.MainActivity.onCreate.<anonymous> (MainActivity.kt:156)");
                    }
                    MainActivity mainActivity = (MainActivity) obj3;
                    int i = MainActivity.$stable;
                    // The main screen content is composed inside the theme read from the
                    // activity's ThemeViewModel.
                    AppThemeProvider.ProvideThemeFromViewModel((ThemeViewModel) mainActivity.themeViewModel.getValue(), ComposableLambdaKt.rememberComposableLambda(-1956479595, true, new MainScreenContent(mainActivity), composer, 54), composer, 56);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                if ((iIntValue2 & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1461985467, iIntValue2, -1, "com.fendano.ysmfxs.feature.theme.CancelAccountDialog.<anonymous> (ThemeSettingsScreen.kt:381)");
                    }
                    ComposableLambda lambda = ThemeSettingsLambdas.textButtonContent;
                    // value is the onClick handler, and the shared textButtonContent lambda is the
                    // button's content.
                    ButtonKt.TextButton((Function0) obj3, null, false, null, null, null, null, null, null, (Function3) lambda, composer2, 805306368, 510);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer2.skipToGroupEnd();
                }
                return unit;
        }
    }
}
