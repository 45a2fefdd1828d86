/*
 * Holds the API service, the preferences and a lazily built Gson that both the fetch path and the
 * cache path use. getPushConfigs runs FetchPushConfigsCoroutine, which falls back to
 * getCachedPushConfigs. That method reads the stored JSON, applies the same enabled, non-blank,
 * one-per-vendor filter, and returns an empty list on any failure.
 */
package app.push

import app.settings.AppPreferences
import app.settings.FetchPushConfigSetting
import app.support.AppLog
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.model.PushConfigItem
import java.util.Locale
import kotlinx.coroutines.runBlocking

class PushConfigRepository(
    val apiService: ApiService,
    val appPreferences: AppPreferences
) {
    val gson: Lazy<Gson> = lazy { Gson() }

    /** Loads the vendor push configs (GET app/push/config), falling back to the cached list. */
    suspend fun getPushConfigs(): List<PushConfigItem> = FetchPushConfigsCoroutine(this)()

    companion object {
        fun getCachedPushConfigs(repository: PushConfigRepository): List<PushConfigItem> {
            return try {
                // runBlocking blocks the calling thread until the setting is read, even when this
                // is reached from the suspend fetch.
                val json = runBlocking { FetchPushConfigSetting(repository.appPreferences)() as String? }
                if (json.isNullOrBlank()) emptyList() else {
                    val type = object : TypeToken<List<PushConfigItem>>() {}.type
                    // The JSON literal null parses to null, which the next line treats as an empty
                    // list.
                    val list: List<PushConfigItem>? = repository.gson.value.fromJson(json, type) as List<PushConfigItem>?
                    val normalized = (list ?: emptyList()).filter { !it.vendor.isBlank() && it.status == 1 }.distinctBy { it.vendor.lowercase(Locale.ROOT) }
                    AppLog.i("命中本地推送配置缓存: size=${normalized.size}")
                    normalized
                }
            } catch (e: Exception) {
                AppLog.i("解析本地推送配置缓存失败: ${e.message}")
                emptyList()
            }
        }
    }
}
