/*
 * Cache key whose equality, hash and string form depend only on key; model, size, tag and extra
 * are carried along but ignored in comparisons.
 */
package app.core

class MemoryCacheKey(
    val key: String,
    val model: String,
    val size: String,
    val tag: String,
    val extra: String
) {
    override fun equals(other: Any?): Boolean {
        return this === other || other is MemoryCacheKey && other.key == key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }

    override fun toString(): String {
        return key
    }
}
