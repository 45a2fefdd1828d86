/*
 * Gives a fixed-size, read-only list view over an enum's constant array. On serialization it swaps
 * itself for a small serializer object, which rebuilds the list from the enum class on read.
 */
package enumentries

import collections.AbstractList
import java.io.Serializable

/**
 * Read-only list over an enum's entries; lookups go by ordinal and compare by identity.
 */
class EnumEntriesList<E : Enum<E>>(private val entries: Array<E>) : AbstractList<E>(), EnumEntries<E>, Serializable {
    override fun get(index: Int): E {
        checkElementIndex(index, entries.size)
        return entries[index]
    }

    override val size: Int get() = entries.size

    override fun contains(element: E): Boolean {
        // The element's ordinal is used as the index, so the lookup takes constant time. getOrNull
        // returns null for an out-of-range ordinal, and the identity check rejects a constant of
        // another enum that shares the slot.
        return entries.getOrNull(element.ordinal) === element
    }

    override fun indexOf(element: E): Int {
        val ordinal = element.ordinal
        return if (entries.getOrNull(ordinal) === element) ordinal else -1
    }

    /**
     * Each enum constant occurs exactly once, so its last index is the same as its first.
     */
    override fun lastIndexOf(element: E): Int = indexOf(element)

    /**
     * Only the enum's class goes into the stream, not this list or its array contents.
     */
    private fun writeReplace(): Any = EnumEntriesSerializer(entries)
}
