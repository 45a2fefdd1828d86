/*
 * Builds a lookup table, filled once in the static initializer, that maps androidx Lifecycle.Event
 * ordinals to small positive case numbers and exposes it as a shared public array. ON_RESUME maps
 * to 1 and ON_PAUSE to 2.
 */
package com.zalratec.app.feature.main;

import androidx.lifecycle.Lifecycle;

import com.app.feature.novel.NovelTab;

public abstract class LifecycleEventMapping {
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    // Maps lifecycle events and tabs to switch case indices
    static {
        // The array is sized by the enum's value count, so any event ordinal is a valid index.
        // Entries that are never assigned stay 0.
        int[] eventMapping = new int[Lifecycle.Event.values().length];
        // Each assignment sits in its own try block. If a constant is absent from the enum at
        // runtime, only that slot stays 0 and the other slots are still filled.
        try {
            eventMapping[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            eventMapping[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = eventMapping;
        int[] tabMapping = new int[NovelTab.values().length];
        try {
            tabMapping[0] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            NovelTab home = NovelTab.Home;
            tabMapping[1] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            NovelTab home = NovelTab.Home;
            tabMapping[2] = 3;
        } catch (NoSuchFieldError ignored) {}
    }
}
