package com.zq.zqbao.feature.fuli

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zq.zqbao.feature.sleep.SleepBaseScene
import com.zq.zqbao.feature.sleep.SleepDesignMetrics
import com.zq.zqbao.feature.walker.WalkerActionFunction
import com.zq.zqbao.feature.walker.WalkerComponents
import com.zq.zqbao.feature.walker.WalkerDesignMetrics

/**
 * Restart lambda for four composables: kind picks the callee, and target and action are stored
 * untyped and cast back in invoke.
 */
class FuliComposeLambda : Function2<Composer, Int, Unit> {
    // kind 决定重组时重新调用哪一个可组合函数
    val kind: Int
    val target: Any
    val index: Int
    val text: String
    val count: Int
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
     * For kind 3, count holds the changed flags and flags holds the value passed as default, so
     * invoke uses them the other way round.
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
     * Kind 0 list and callback element types are erased, so a mismatch shows up only when an
     * element is used, not at the cast.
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

    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // Any kind other than 0, 1 and 2 goes to the overlay close button; only 3 is ever set.
        when (kind) {
            // Setting bit 0 of the changed flags makes the callee recompose instead of skipping
            // with its stored arguments.
            0 -> @Suppress("UNCHECKED_CAST") NonMemberWithdrawSection(
                text = text,
                index = index,
                count = count,
                target = target as List<FuliItem.Detected>,
                action = action as Function1<FuliItem.Detected, Unit>,
                composer = composer,
                changed = updateChangedFlags(flags or 1),
            )

            1 -> @Suppress("UNCHECKED_CAST") SleepBaseScene.renderRailAction(
                target = target as SleepDesignMetrics,
                index = index,
                text = text,
                count = count,
                action = action as Function0<Unit>,
                composer = composer,
                changed = updateChangedFlags(flags or 1),
            )

            2 -> @Suppress("UNCHECKED_CAST") WalkerComponents.renderRailAction(
                target = target as WalkerDesignMetrics,
                index = index,
                text = text,
                count = count,
                action = action as Function0<Unit>,
                composer = composer,
                changed = updateChangedFlags(flags or 1),
            )

            else -> @Suppress("UNCHECKED_CAST") WalkerComponents.renderOverlayCloseButton(
                target = target as WalkerDesignMetrics,
                index = index,
                text = text,
                action = action as WalkerActionFunction,
                composer = composer,
                changed = updateChangedFlags(count or 1),
                default = flags,
            )
        }
    }
}
