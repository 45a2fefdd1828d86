/*
 * Reads the map from readFuliInterstitialPolicy on every call and returns the entry for the
 * constructor's key, if that key is positive.
 */
package app.settings

/**
 * 按整数键在映射中查找值。
 *
 * 当请求键为正整数时返回映射中的关联值；否则返回 null。
 */
class LookupMappedValue(
    private val repository: AppPreferences,
    private val key: Int,
) {
    /**
     * 读取当前映射中的关联值。
     *
     * @return key > 0 时为映射中的值，否则为 null。
     */
    suspend operator fun invoke(): Any? {
        val mapping = repository.readFuliInterstitialPolicy()
        // A key of zero or below becomes null, so key 0 yields null even if the map holds an entry
        // for 0.
        val existing = key.takeIf { it > 0 }
        return if (existing != null) mapping[existing] else null
    }
}
