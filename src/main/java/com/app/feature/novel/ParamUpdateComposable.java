/*
 * Restart lambda that keeps composable arguments in Object-typed fields and casts them back when
 * the Compose runtime invokes it with a Composer. The default branch rebuilds a HomeUserInfoCard
 * call from first, second, size and content.
 */
package com.app.feature.novel;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.zq.zqbao.data.local.db.entity.UserEntity;
import com.zq.zqbao.data.remote.model.AgentHomeResponse;
import com.zq.zqbao.feature.agent.AgentScreensKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Перезапуск composable с сохранёнными аргументами при рекомпозиции;
 * kind выбирает, какой composable вызывается.
 */
public final class ParamUpdateComposable implements Function2 {
    /**
     * These fields are Object-typed so one class can hold arguments for different composables. The
     * default branch casts first to AgentHomeResponse, second to UserEntity and content to
     * Modifier; a value of another type throws ClassCastException there.
     */
    public final Object first;
    public final Object second;
    public final float size;
    public final Object content;
    public final int flags;
    public final int kind;

    public ParamUpdateComposable(Object first, Object second, float size, Object content, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.size = size;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object invoke, Object invoke2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) invoke;
                ((Integer) invoke2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // recommendBookRow and its BookItemInfo exist nowhere in the tree.
                throw new UnsupportedOperationException("recommendBookRow(NovelBook, BookItemInfo, ...)");
            }
            default: {
                Composer composer = (Composer) invoke;
                ((Integer) invoke2).intValue();
                // Example: flags of 2 become 3 after OR-ing bit 0, and that value goes through
                // updateChangedFlags before HomeUserInfoCard receives it.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AgentScreensKt.HomeUserInfoCard((AgentHomeResponse) first, (UserEntity) second,
                        this.size, (Modifier) content, composer, updateChangedFlags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
