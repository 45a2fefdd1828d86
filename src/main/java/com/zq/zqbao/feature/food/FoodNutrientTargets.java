/*
 * A value type with no fields: equals only compares constants with themselves, so any two
 * FoodNutrientTargets are equal. hashCode gives every instance the same value.
 */
package com.zq.zqbao.feature.food;

// Fixed targets: carb 300.0, protein 60.0, fat 60.0.
public final class FoodNutrientTargets {
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FoodNutrientTargets)) return false;
        return Double.compare(300.0, 300.0) == 0
                && Double.compare(60.0, 60.0) == 0
                && Double.compare(60.0, 60.0) == 0;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 mix in the order carb, protein, then fat.
        int result = (Double.hashCode(300.0) * 31 + Double.hashCode(60.0)) * 31;
        return Double.hashCode(60.0) + result;
    }

    @Override
    public final String toString() {
        return "FoodNutrientTargets(carb=300.0, protein=60.0, fat=60.0)";
    }
}
