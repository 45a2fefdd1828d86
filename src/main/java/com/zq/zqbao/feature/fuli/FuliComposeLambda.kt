/*
 * Stores the arguments of one of four composable calls in a single (Composer, Int) -> Unit object,
 * so the same call can be made again later with the stored values. Each constructor fixes a kind
 * code and fills the shared fields. invoke then switches on kind to call NonMemberWithdrawSection,
 * SleepRailAction, WalkerRailAction or WalkerOverlayCloseButton, casting target and action back to
 * the types that constructor accepted.
 */
package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.zq.zqbao.feature.sleep.SleepDesignMetrics
import com.zq.zqbao.feature.sleep.SleepRailAction
import com.zq.zqbao.feature.walker.WalkerActionFunction
import com.zq.zqbao.feature.walker.WalkerDesignMetrics
import com.zq.zqbao.feature.walker.WalkerOverlayCloseButton
import com.zq.zqbao.feature.walker.WalkerRailAction

class FuliComposeLambda : Function2<Composer, Int, Unit> {
    // kind 决定重组时重新调用哪一个可组合函数
    val kind: Int
    /**
     * Typed as Any because, depending on kind, it holds a SleepDesignMetrics, a
     * WalkerDesignMetrics or a List, and invoke casts it back.
     */
    val target: Any
    val index: Int
    val text: String
    val count: Int
    /**
     * Depending on kind, this is a Function0, a WalkerActionFunction or a Function1, and the casts
     * in invoke depend on kind matching the constructor that was used.
     */
    val action: Function<*>
    val flags: Int

    constructor(
        target: SleepDesignMetrics,
        index: Int,
        text: String,
        count: Int,
        action: Function0<Unit>,
        flags: Int,
    ) {
        this.kind = 1
        this.target = target
        this.index = index
        this.text = text
        this.count = count
        this.action = action
        this.flags = flags
    }

    constructor(
        target: WalkerDesignMetrics,
        index: Int,
        text: String,
        count: Int,
        action: Function0<Unit>,
        flags: Int,
    ) {
        this.kind = 2
        this.target = target
        this.index = index
        this.text = text
        this.count = count
        this.action = action
        this.flags = flags
    }

    /**
     * The first parameter has the same type as in the kind 2 constructor, so the
     * WalkerActionFunction action placed before count is what selects this overload.
     */
    constructor(
        target: WalkerDesignMetrics,
        index: Int,
        text: String,
        action: WalkerActionFunction,
        count: Int,
        flags: Int,
    ) {
        this.kind = 3
        this.target = target
        this.index = index
        this.text = text
        this.action = action
        this.count = count
        this.flags = flags
    }

    /**
     * Used only for kind 0. The list element type and the Function1 types are not checked here,
     * only cast in invoke.
     */
    constructor(
        text: String,
        index: Int,
        count: Int,
        target: List<*>,
        action: Function1<*, *>,
        flags: Int,
    ) {
        this.kind = 0
        this.text = text
        this.index = index
        this.count = count
        this.target = target
        this.action = action
        this.flags = flags
    }

    /**
     * The changed argument is ignored, and each branch passes the stored flags with bit 0 set
     * instead, so flags 4 becomes 5. Any kind other than 0, 1 or 2 goes to the last branch, which
     * passes count rather than flags.
     */
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        when (kind) {
            0 -> @Suppress("UNCHECKED_CAST") (@Composable { NonMemberWithdrawSection(
                text,
                index,
                count,
                target as List<NonMemberAmountOption>,
                action as Function1<Int, Unit>,
            ) } as (Composer, Int) -> Unit)(composer, flags or 1)

            1 -> @Suppress("UNCHECKED_CAST") (@Composable { SleepRailAction(
                target as SleepDesignMetrics,
                index,
                text,
                count,
                action as Function0<Unit>,
            ) } as (Composer, Int) -> Unit)(composer, flags or 1)

            2 -> @Suppress("UNCHECKED_CAST") (@Composable { WalkerRailAction(
                target as WalkerDesignMetrics,
                index,
                text,
                count,
                action as Function0<Unit>,
            ) } as (Composer, Int) -> Unit)(composer, flags or 1)

            else -> @Suppress("UNCHECKED_CAST") (@Composable { WalkerOverlayCloseButton(
                target as WalkerDesignMetrics,
                index,
                text,
                action as WalkerActionFunction,
            ) } as (Composer, Int) -> Unit)(composer, count or 1)
        }
    }
}
