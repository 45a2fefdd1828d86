/*
 * Tracks, by trimmed session id, which rewarded ads have been shown and which are being watched.
 * Shown records live in memory and are also written to SharedPreferences as shown_<id> timestamps,
 * so the check still works after a restart. tryRecordShown adds a record at most once per id,
 * isShown and claimRecord fall back to the stored entries, and claimRecord hands each record out
 * only once. Watch states expire after five minutes and are dropped once a show is recorded.
 */
package app.ads

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import java.util.concurrent.ConcurrentHashMap

internal object RewardCache {
    /**
     * While this is null, stored records are neither read nor written; only the in-memory maps are
     * used.
     */
    @Volatile internal var appContext: Context? = null
    internal val records = ConcurrentHashMap<String, RewardShowRecord>()
    internal val watchStates = ConcurrentHashMap<String, RewardWatchState>()

    /**
     * Once a map reaches 200 entries, evictOldEntries drops 100 of them.
     */
    private const val MAX_CACHE_SIZE = 200
    private const val WATCH_TTL_MS = 5 * 60 * 1000L // 5 分钟

    /* ---- 持久化配置 ---- */
    private const val PREFS_NAME = "ad_reward_cache"
    private const val RECORD_TTL_MS = 7L * 24 * 60 * 60 * 1000L // 7 天自动过期
    private const val MAX_PERSISTED_RECORDS = 300 // SharedPreferences 最多保留条目数

    /** 裁剪 SharedPreferences 中的旧条目，防止无限膨胀 */
    private fun trimPersistedRecords(prefs: SharedPreferences) {
        val all = prefs.all
        val shownKeys = all.keys.filter { it.startsWith("shown_") }
        // For example, 305 stored keys exceed the limit by 5, so the 5 smallest timestamps are
        // removed; a non-Long value counts as 0 and goes first.
        if (shownKeys.size <= MAX_PERSISTED_RECORDS) return
        // 按时间排序，删掉最旧的
        val sorted = shownKeys.map { key ->
            key to ((all[key] as? Long) ?: 0L)
        }.sortedBy { it.second }
        val toRemove = sorted.take(sorted.size - MAX_PERSISTED_RECORDS)
        prefs.edit {
            toRemove.forEach { (key, _) -> remove(key) }
        }
    }

    /** Loads every persisted shown_<id> record (the caller prunes expired ones first) into memory. */
    fun restore(prefs: SharedPreferences) {
        for ((key, value) in prefs.all) {
            // Entries that are not Long values are skipped, and putIfAbsent keeps any record
            // already in memory.
            val shownAt = value as? Long ?: continue
            if (!key.startsWith("shown_")) continue
            records.putIfAbsent(key.removePrefix("shown_"), RewardShowRecord(source = "persisted", shownAt = shownAt))
        }
    }

    /** 从持久化存储恢复已展示记录，返回是否找到且未过期 */
    private fun restorePersistedRecord(adSessionId: String): Boolean {
        val prefs = appContext?.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE) ?: return false
        val prefKey = "shown_$adSessionId"
        val shownAt = prefs.getLong(prefKey, 0L)
        // A missing key reads as 0, so an id that was never stored returns false.
        if (shownAt <= 0L) return false
        // 过期判断
        if (System.currentTimeMillis() - shownAt > RECORD_TTL_MS) {
            prefs.edit { remove(prefKey) }
            return false
        }
        records.putIfAbsent(adSessionId, RewardShowRecord(source = "persisted", shownAt = shownAt))
        return true
    }

    fun isShown(adSessionId: String): Boolean {
        val key = normalizeSessionId(adSessionId) ?: return false
        // Memory is checked first; the stored copy is only read on a miss, and a valid one is
        // added back to memory.
        return records.containsKey(key) || restorePersistedRecord(key)
    }

    fun isWatching(adSessionId: String): Boolean {
        val key = normalizeSessionId(adSessionId) ?: return false
        val state = watchStates[key] ?: return false
        // For example, a watch started 301 seconds ago is past the 300000 ms limit, so it is
        // removed and reported as not watching.
        if (System.currentTimeMillis() - state.startedAt > WATCH_TTL_MS) {
            watchStates.remove(key)
            return false
        }
        return true
    }

    fun clearWatchState(adSessionId: String) {
        val key = normalizeSessionId(adSessionId) ?: return
        watchStates.remove(key)
    }

    fun startWatch(adSessionId: String, wsConnectedAtStart: Boolean) {
        val key = normalizeSessionId(adSessionId) ?: return
        // Eviction runs before insertion so the new state is never the one removed.
        evictOldEntries()
        watchStates[key] = RewardWatchState(
            wsConnectedAtStart = wsConnectedAtStart,
            startedAt = System.currentTimeMillis(),
            fallbackReason = if (!wsConnectedAtStart) "ws_not_connected_at_start" else null
        )
    }

    /**
     * For example, " abc " becomes "abc"; a blank id becomes null, and each public method then
     * returns false or null, or does nothing.
     */
    fun normalizeSessionId(adSessionId: String): String? {
        return adSessionId.trim().takeIf { it.isNotEmpty() }
    }

    fun canShow(adSessionId: String): Boolean {
        val key = normalizeSessionId(adSessionId) ?: return false
        return !isShown(key)
    }

    private fun evictOldEntries() {
        // 当条目数达到上限时，移除一半条目
        if (records.size >= MAX_CACHE_SIZE) {
            // The half removed follows the map's iteration order, which in a ConcurrentHashMap is
            // not insertion order, so they are not necessarily the oldest entries.
            val keysToRemove = records.keys().toList().take(records.size / 2)
            keysToRemove.forEach { records.remove(it) }
        }
        // watchStates 也做同样的清理，防止内存膨胀
        if (watchStates.size >= MAX_CACHE_SIZE) {
            val keysToRemove = watchStates.keys().toList().take(watchStates.size / 2)
            keysToRemove.forEach { watchStates.remove(it) }
        }
    }

    fun claimRecord(adSessionId: String): RewardShowRecord? {
        val key = normalizeSessionId(adSessionId) ?: return null
        // On a memory miss the stored entry is restored first and then looked up again; a missing
        // or expired one returns null.
        val record = records[key] ?: run {
            // 内存中没有，尝试从持久化恢复
            restorePersistedRecord(key)
            records[key]
        } ?: return null
        // 同步块确保同一实例上的 claim 原子性
        synchronized(record) {
            if (record.claimed) return null
            record.claimed = true
        }
        return record
    }

    fun tryRecordShown(
        coinAmount: Double,
        cashAmount: Double,
        adSessionId: String,
        source: String
    ): Boolean {
        val key = normalizeSessionId(adSessionId) ?: return false
        // This check can race with another caller; putIfAbsent below decides which one records the
        // show.
        if (isShown(key)) {
            return false
        }
        evictOldEntries()
        val record = RewardShowRecord(source, coinAmount, cashAmount)
        val existed = records.putIfAbsent(key, record)
        // Only the caller whose putIfAbsent inserted the record gets true and writes it to
        // storage.
        val recorded = existed == null
        if (recorded) {
            // 写入 SharedPreferences 持久化
            appContext?.let { ctx ->
                val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                prefs.edit {
                    // The same shownAt as the in-memory record is stored, so restore and the
                    // seven-day expiry both use the original show time.
                    putLong("shown_$key", record.shownAt)
                }
                trimPersistedRecords(prefs)
            }
            // A recorded show ends any watch state for the same id.
            watchStates.remove(key)
        }
        return recorded
    }
}
