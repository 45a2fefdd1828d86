/*
 * Declares one method, getKey, for items that expose a String key.
 */
package com.app.feature.novel;

public interface KeyedItem {
    String getKey();
}
