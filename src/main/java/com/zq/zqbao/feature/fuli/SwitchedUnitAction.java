/*
 * Zero-argument callback that runs the wrapped block once and returns Unit, whatever caseIndex
 * holds. The block's own return value is dropped, so wrapping a function that returns something
 * loses that result.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedUnitAction implements Function0 {
    /**
     * Selects a branch in invoke, but every branch does the same thing, so the value only matters
     * to code that reads this field.
     */
    public final int caseIndex;
    public final Function0 block;

    /**
     * block is not checked here, so a null block fails on the first invoke rather than at
     * construction.
     */
    public SwitchedUnitAction(int caseIndex, Function0 block) {
        this.caseIndex = caseIndex;
        this.block = block;
    }

    @Override
    public final Object invoke() {
        // Cases 0 through 28 and the default each call block once and return Unit. Values such as
        // 5, 28, 29 or -1 therefore behave identically, and adding or removing a case that keeps
        // this body changes nothing.
        switch (this.caseIndex) {
            case 0:
                // The result of block is discarded, and invoke returns Unit.INSTANCE in its place.
                this.block.invoke();
                return Unit.INSTANCE;
            case 1:
                this.block.invoke();
                return Unit.INSTANCE;
            case 2:
                this.block.invoke();
                return Unit.INSTANCE;
            case 3:
                this.block.invoke();
                return Unit.INSTANCE;
            case 4:
                this.block.invoke();
                return Unit.INSTANCE;
            case 5:
                this.block.invoke();
                return Unit.INSTANCE;
            case 6:
                this.block.invoke();
                return Unit.INSTANCE;
            case 7:
                this.block.invoke();
                return Unit.INSTANCE;
            case 8:
                this.block.invoke();
                return Unit.INSTANCE;
            case 9:
                this.block.invoke();
                return Unit.INSTANCE;
            case 10:
                this.block.invoke();
                return Unit.INSTANCE;
            case 11:
                this.block.invoke();
                return Unit.INSTANCE;
            case 12:
                this.block.invoke();
                return Unit.INSTANCE;
            case 13:
                this.block.invoke();
                return Unit.INSTANCE;
            case 14:
                this.block.invoke();
                return Unit.INSTANCE;
            case 15:
                this.block.invoke();
                return Unit.INSTANCE;
            case 16:
                this.block.invoke();
                return Unit.INSTANCE;
            case 17:
                this.block.invoke();
                return Unit.INSTANCE;
            case 18:
                this.block.invoke();
                return Unit.INSTANCE;
            case 19:
                this.block.invoke();
                return Unit.INSTANCE;
            case 20:
                this.block.invoke();
                return Unit.INSTANCE;
            case 21:
                this.block.invoke();
                return Unit.INSTANCE;
            case 22:
                this.block.invoke();
                return Unit.INSTANCE;
            case 23:
                this.block.invoke();
                return Unit.INSTANCE;
            case 24:
                this.block.invoke();
                return Unit.INSTANCE;
            case 25:
                this.block.invoke();
                return Unit.INSTANCE;
            case 26:
                this.block.invoke();
                return Unit.INSTANCE;
            case 27:
                this.block.invoke();
                return Unit.INSTANCE;
            case 28:
                this.block.invoke();
                return Unit.INSTANCE;
            default:
                this.block.invoke();
                return Unit.INSTANCE;
        }
    }
}
