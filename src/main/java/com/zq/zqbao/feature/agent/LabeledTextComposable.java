/*
 * Restart callback for the homeQuickRow composable. It stores the icon id, title, subtitle, click
 * handler, alpha, modifier and change mask. When Compose calls it with a composer, it draws the
 * row again through homeQuickRow with those values.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledTextComposable implements Function2 {
    public final float $alpha;
    public final int $changed;
    public final int $icon;
    public final Modifier $modifier;
    public final Function0 $onClick;
    public final String $subtitle;
    public final String $title;

    public LabeledTextComposable(int icon, String title, String subtitle, Function0 onClick, float alpha, Modifier modifier, int changed) {
        this.$icon = icon;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$onClick = onClick;
        this.$alpha = alpha;
        this.$modifier = modifier;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object flagsArg) {
        ((Integer) flagsArg).intValue();
        // Setting the lowest bit asks homeQuickRow to recompose instead of skipping, after
        // updateChangedFlags adjusts the mask for the restart.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        String subtitle = this.$subtitle;
        Function0 onClick = this.$onClick;
        float alpha = this.$alpha;
        Modifier modifier = this.$modifier;
        AgentScreensKt.homeQuickRow(this.$icon, this.$title, subtitle, onClick, alpha, modifier, (Composer) composerArg, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
