/*
 * Static lookup tables that turn an enum constant's position into a 1-based case number. Each
 * write sits in its own try so that a constant missing at run time, which raises NoSuchFieldError,
 * leaves that slot at 0.
 */
package com.zq.zqbao.feature.food;

public abstract class FoodWhenMappings {
    /**
     * Indexed by FoodDialogType ordinal: the constant at position 2 maps to 3, and a slot left at
     * 0 matches no case.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // The body-state table is built but only the dialog-type table is kept
        int[] bodyStateMapping = new int[FoodMode.values().length];
        try {
            bodyStateMapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FoodMode record = FoodMode.Record;
            bodyStateMapping[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FoodMode record = FoodMode.Record;
            bodyStateMapping[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FoodMode record = FoodMode.Record;
            bodyStateMapping[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        // Sized from values() so there is one slot per dialog type.
        int[] dialogTypeMapping = new int[FoodDialogType.values().length];
        try {
            dialogTypeMapping[0] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FoodDialogType add = FoodDialogType.Add;
            dialogTypeMapping[1] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FoodDialogType add = FoodDialogType.Add;
            dialogTypeMapping[2] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            FoodDialogType add = FoodDialogType.Add;
            dialogTypeMapping[3] = 4;
        } catch (NoSuchFieldError unused) {
        }
        $EnumSwitchMapping$0 = dialogTypeMapping;
    }
}
