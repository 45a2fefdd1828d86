/*
 * A static initialiser that builds case-number tables indexed by ordinal for FuliPage, TaskType,
 * SectionType, SpriteKind and AnchorSide. Each table is sized from its enum's values() and filled
 * one slot at a time, with each write in its own NoSuchFieldError handler. Once the page table is
 * stored, no further step changes the published field.
 */
package com.zq.zqbao.feature.fuli;

// Ordinal lookup tables for switches over the fuli enums; only the page table is published.
public abstract class EnumSwitchMaps {
    /**
     * Slots 0 through 8 hold 1 through 9. Any later ordinal keeps 0, which no case number uses, so
     * a switch reading it falls to its default branch.
     */
    public static final int[] $SwitchMap$com$zq$zqbao$feature$fuli$FuliPage;

    static {
        // FuliPage must have at least nine constants. A shorter enum makes a write below throw
        // ArrayIndexOutOfBoundsException, which the handlers do not catch, so class initialisation
        // fails with ExceptionInInitializerError.
        int[] pageMap = new int[FuliPage.values().length];
        try {
            pageMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            // Reading FuliPage.Main inside the try means a missing constant raises
            // NoSuchFieldError there. That error is caught, so the later slots are still filled.
            FuliPage page = FuliPage.Main;
            pageMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            FuliPage page = FuliPage.Main;
            pageMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            FuliPage page = FuliPage.Main;
            pageMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            FuliPage page = FuliPage.Main;
            pageMap[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            FuliPage page = FuliPage.Main;
            pageMap[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            FuliPage page = FuliPage.Main;
            pageMap[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            FuliPage page = FuliPage.Main;
            pageMap[7] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            FuliPage page = FuliPage.Main;
            pageMap[8] = 9;
        } catch (NoSuchFieldError ignored) {}
        // Unlike the other tables, this one is not in ordinal order. Ordinal 4 gets case 1,
        // ordinals 10, 12 and 14 get 2 to 4, and the rest follow from ordinal 0 upward. Ordinal 0
        // gets 5, ordinal 13 gets 15, and TaskType needs at least fifteen constants.
        int[] taskMap = new int[TaskType.values().length];
        try {
            taskMap[4] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[10] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[12] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[14] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[0] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[2] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[3] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[5] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[6] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[7] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[8] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[9] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[11] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            TaskType task = TaskType.Sign;
            taskMap[13] = 15;
        } catch (NoSuchFieldError ignored) {}
        // Ordinals 0 through 6 map to 1 through 7, so SectionType needs at least seven constants.
        int[] sectionMap = new int[SectionType.values().length];
        try {
            sectionMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SectionType section = SectionType.Title;
            sectionMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SectionType section = SectionType.Title;
            sectionMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SectionType section = SectionType.Title;
            sectionMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            SectionType section = SectionType.Title;
            sectionMap[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            SectionType section = SectionType.Title;
            sectionMap[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            SectionType section = SectionType.Title;
            sectionMap[6] = 7;
        } catch (NoSuchFieldError ignored) {}
        // Ordinals 0 through 5 map to 1 through 6, so SpriteKind needs at least six constants.
        int[] spriteMap = new int[SpriteKind.values().length];
        try {
            spriteMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            SpriteKind sprite = SpriteKind.Walker;
            spriteMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            SpriteKind sprite = SpriteKind.Walker;
            spriteMap[2] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            SpriteKind sprite = SpriteKind.Walker;
            spriteMap[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            SpriteKind sprite = SpriteKind.Walker;
            spriteMap[4] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            SpriteKind sprite = SpriteKind.Walker;
            spriteMap[5] = 6;
        } catch (NoSuchFieldError ignored) {}
        // This field receives the FuliPage table. Any switch reading it therefore gets
        // FuliPage case numbers, for example 3 for ordinal 2.
        $SwitchMap$com$zq$zqbao$feature$fuli$FuliPage = pageMap;
        // AnchorSide needs at least two constants. Like the task, section and sprite tables, this
        // one is dropped when the initialiser returns.
        int[] anchorMap = new int[AnchorSide.values().length];
        try {
            anchorMap[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            AnchorSide anchor = AnchorSide.Bottom;
            anchorMap[1] = 2;
        } catch (NoSuchFieldError ignored) {}
    }
}
