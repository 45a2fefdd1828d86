/*
 * Builds, once when the class is initialised, int arrays indexed by enum ordinal whose entries are
 * 1-based branch numbers for switches over Lifecycle.Event, ReaderTheme and ReaderDrawerTab. Each
 * write sits in its own try that catches NoSuchFieldError. If a constant is missing at run time,
 * its slot stays at 0, a value no branch number uses. Every array is sized from values().length,
 * so it has one slot per constant present at run time.
 */
package com.app.feature.novel;

import androidx.lifecycle.Lifecycle;

/**
 * Таблицы соответствия ordinal → номер ветки для switch по enum'ам.
 * Заполняются только те таблицы, что сохранены в поля; остальные строятся и отбрасываются.
 */
public abstract class EnumSwitchMaps {
    /**
     * ON_RESUME maps to 1 and ON_PAUSE maps to 2; every other Lifecycle.Event ordinal stays 0.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;
    /**
     * Seven ReaderTheme constants map to 1 through 7 in the order Dark, White, Green, Blue, Pink,
     * Peach, Paper. For example, Peach gives 6 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$com$ywyn$ysmfxs$feature$novel$ReaderTheme;
    /**
     * Holds two entries: the constant with ordinal 1 maps to 1, and the one with ordinal 0 maps to
     * 2.
     */
    public static final int[] $SwitchMap$com$ywyn$ysmfxs$feature$novel$ReaderDrawerTab;

    static {
        // The array is zero-filled on creation, so only the two events written below get a
        // non-zero branch number.
        int[] lifecycleMap = new int[Lifecycle.Event.values().length];
        try {
            lifecycleMap[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            lifecycleMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = lifecycleMap;
        int[] sectionMap = new int[NovelSection.values().length];
        try {
            sectionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NovelSection section = NovelSection.Tabs;
            sectionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NovelSection section = NovelSection.Tabs;
            sectionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            NovelSection section = NovelSection.Tabs;
            sectionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            NovelSection section = NovelSection.Tabs;
            sectionMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        int[] destinationMap = new int[NovelDestination.values().length];
        try {
            destinationMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            NovelDestination destination = NovelDestination.Home;
            destinationMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            NovelDestination destination = NovelDestination.Home;
            destinationMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        int[] shelfTabMap = new int[BookshelfTab.values().length];
        try {
            shelfTabMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BookshelfTab shelfTab = BookshelfTab.Shelf;
            shelfTabMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        int[] pageModeMap = new int[PageTurnMode.values().length];
        try {
            pageModeMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PageTurnMode pageMode = PageTurnMode.Vertical;
            pageModeMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PageTurnMode pageMode = PageTurnMode.Vertical;
            pageModeMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PageTurnMode pageMode = PageTurnMode.Vertical;
            pageModeMap[2] = 4;
        } catch (NoSuchFieldError e) {}
        // Slots are found through ordinal(), so reordering the ReaderTheme constants keeps each
        // mapping tied to its constant rather than to a position.
        int[] themeMap = new int[ReaderTheme.values().length];
        try {
            themeMap[ReaderTheme.Dark.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            themeMap[ReaderTheme.White.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            themeMap[ReaderTheme.Green.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            themeMap[ReaderTheme.Blue.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            themeMap[ReaderTheme.Pink.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            themeMap[ReaderTheme.Peach.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            themeMap[ReaderTheme.Paper.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$ywyn$ysmfxs$feature$novel$ReaderTheme = themeMap;
        // Unlike the theme table, these slots are fixed positions. The mapping follows whichever
        // constants hold ordinals 0 and 1, so reordering ReaderDrawerTab changes which constant
        // gets which branch.
        int[] drawerTabMap = new int[ReaderDrawerTab.values().length];
        try {
            drawerTabMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ReaderDrawerTab drawerTab = ReaderDrawerTab.Chapter;
            drawerTabMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        // The field is assigned only after both writes, so anything reading it after class
        // initialisation sees the completed table.
        $SwitchMap$com$ywyn$ysmfxs$feature$novel$ReaderDrawerTab = drawerTabMap;
    }
}
