/*
 * An insertion-ordered map of registry entries. It starts empty, or as a copy of the entries of a
 * TeenModeState2.
 */
package app.core;

import java.util.LinkedHashMap;

import collect.HistoryToggleAction;

public final class OrderedRegistry {
    public final LinkedHashMap entries;

    public OrderedRegistry() {
        this.entries = new LinkedHashMap();
    }

    public OrderedRegistry(TeenModeState2 registry) {
        this.entries = HistoryToggleAction.toLinkedHashMap(registry.entries);
    }
}
