/*
 * Comparator whose behaviour is fixed by the kind given at construction. Any kind other than 0
 * orders FuliChestCountdownItem values by their type field.
 */
package com.zq.zqbao.feature.caipu;

import com.zq.zqbao.feature.fuli.FuliChestCountdownItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class CaipuComparator implements Comparator {
    // Selects which comparison this shared comparator class performs.
    public final int kind;

    public CaipuComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // This variant's cast always fails.
                throw new ClassCastException();
            default:
                // compareValues puts a null type before any non-null one and otherwise uses
                // natural ordering.
                return ComparisonsKt.compareValues(((FuliChestCountdownItem) obj).type, ((FuliChestCountdownItem) obj2).type);
        }
    }
}
