/*
 * Fetches vendor push configs, filters them, saves the survivors as JSON in preferences and
 * returns them; an error code, an empty filtered list or any exception returns the cached list
 * instead.
 */
package app.push

import app.settings.SetStringPreference
import app.support.AppLog
import com.zq.zqbao.data.remote.model.PushConfigItem
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException

class FetchPushConfigsCoroutine(
    private val repository: PushConfigRepository
) {
    suspend operator fun invoke(): List<PushConfigItem> {
        return try {
            val resp = repository.apiService.getPushConfig()
            // A non-zero code, or a null data or list, gives an empty list, which ends in the
            // cache fallback.
            val raw = if (resp.code == 0) resp.data?.list.orEmpty() else emptyList()
            // Keep enabled entries with a vendor, one per vendor name (case-insensitive)
            val normalized = raw.filter { !it.vendor.isBlank() && it.status == 1 }
                .distinctBy { it.vendor.lowercase(Locale.ROOT) }
            if (normalized.isEmpty()) {
                return PushConfigRepository.getCachedPushConfigs(repository)
            }
            val json = repository.gson.value.toJson(normalized)
            repository.appPreferences.edit(SetStringPreference(json, null))
            AppLog.i("推送配置拉取成功: size=${normalized.size}")
            normalized
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AppLog.i("推送配置拉取异常: ${e.message}")
            PushConfigRepository.getCachedPushConfigs(repository)
        }
    }
}
