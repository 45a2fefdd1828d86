/*
 * Moves one slot of a shared int array to a target state. Only when the value actually changes
 * does it report the placement through a three-argument callback, passing a number chosen from the
 * drop spec and the slot's centre point.
 */
package com.zq.zqbao.feature.fuli;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SlotPositionAction implements Function0 {
    public final int[] slotStates;
    public final int slotIndex;
    public final int targetState;
    public final Function3 onPlace;
    public final RedbagDropSpec layoutConfig;
    public final float startX;
    public final float slotSize;
    public final float startY;

    public SlotPositionAction(int[] slotStates, int slotIndex, int targetState, Function3 onPlace, RedbagDropSpec layoutConfig, float startX, float slotSize, float startY) {
        this.slotStates = slotStates;
        this.slotIndex = slotIndex;
        this.targetState = targetState;
        this.onPlace = onPlace;
        this.layoutConfig = layoutConfig;
        this.startX = startX;
        this.slotSize = slotSize;
        this.startY = startY;
    }

    @Override
    public final Object invoke() {
        // The equality check makes repeat calls no-ops, so onPlace fires once per transition. The
        // caller's array is changed in place, and an index outside it throws. The centre is start
        // plus half the size: startX 100, startY 200 and slotSize 40 give (120, 220). A spriteType
        // of 0 passes 188, and any other value passes 88.
        if (this.slotStates[this.slotIndex] != this.targetState) {
            // This is written before onPlace runs, so a callback that calls this action again sees
            // the new state and does nothing.
            this.slotStates[this.slotIndex] = this.targetState;
            // Reports the drop value for the spec's kind and the centre of the slot.
            this.onPlace.invoke(Integer.valueOf(this.layoutConfig.spriteType == 0 ? 188 : 88), Float.valueOf(this.startX + (this.slotSize / 2.0f)), Float.valueOf(this.startY + (this.slotSize / 2.0f)));
        }
        return kotlin.Unit.INSTANCE;
    }
}
