/*
 * Fetches the init config from the remote API and copies its parts into the app preferences, then
 * saves a tracked user record built from the response. The single suspend method first checks a
 * locally stored value, then calls the API. Only a successful response with data leads to writes:
 * list fields are stored as Gson JSON, and named entries of configList are looked up one by one,
 * parsed, defaulted or clamped. Every outcome, including thrown exceptions, comes back as a Result
 * rather than an exception.
 */
package app.account

import android.util.Log
import app.settings.DoubleAsStringEdit
import app.settings.FourthStringValueEdit
import app.settings.IntPairEdit
import app.settings.SecondDoubleAsStringEdit
import app.settings.SecondStringValueEdit
import app.settings.SetClampedDoublePref
import app.settings.SetStringPrefD
import app.settings.SetStringPrefE
import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.TrackResponse

/**
 * App 初始化配置获取：调用 user/config（getAppInitConfig）接口、校验 ApiResponse、缓存各项配置与 rate/fk，
 * 并保存 TrackResponse。
 */
class AppInitConfigFetcher(private val repository: UserRepository) {

    /**
     * Must be called from a coroutine; no preference is written unless the response reports
     * success and carries data.
     */
    suspend fun fetchAndCacheAppInitConfig(): Result<AppInitConfigResponse> {
        return try {
            val token = repository.appPreferences.getAppRate()
            // A null or blank value from getAppRate ends the call with a failure before any
            // network request is made.
            if (token.isNullOrBlank()) {
                return Result.failure(IllegalStateException("token 不存在"))
            }
            val appPreferences = repository.appPreferences
            val gson = repository.gson
            val response = repository.apiService.getAppInitConfig()
            if (response.isSuccess && response.data != null) {
                val data = response.data!!
                appPreferences.storeBeian(gson.toJson(data.vipList))
                appPreferences.edit(SetStringPrefD(gson.toJson(data.inviteConfig), null))
                appPreferences.edit(SecondStringValueEdit(gson.toJson(data.withdrawAmountList), null))
                appPreferences.edit(SetStringPrefE(gson.toJson(data.inviteYqList), null))
                appPreferences.storeConfigList(gson.toJson(data.configList))
                // Zero or negative rate and dhrate are not written, so the previously stored
                // values stay in effect.
                if (data.rate > 0) appPreferences.setRate(data.rate)
                if (data.dhrate > 0) appPreferences.updateDhRate(data.dhrate)
                val maxAmountConfig = data.configList.find { it.name == "maxAmount" }
                // An unparseable maxAmount is skipped entirely, while a negative one such as "-3"
                // is stored as 0.0.
                maxAmountConfig?.value?.toDoubleOrNull()?.let { maxAmount ->
                    val clamped = if (maxAmount < 0.0) 0.0 else maxAmount
                    appPreferences.edit(SetClampedDoublePref(clamped, null))
                }
                // fk 未返回时保留本地缓存的 fk
                if (data.fk >= 0) {
                    // Only a negative fk means the server omitted it; zero is a real value and is
                    // stored.
                    appPreferences.updateFkCache(data.fk, source = "user/config", role = data.user.role)
                } else {
                    Log.w(
                        "AppInitConfigFetcher",
                        "fetchAndCacheAppInitConfig: 服务端未返回 fk，userRole=${data.user.role}，保持本地缓存 fk=${appPreferences.getFk()}"
                    )
                }
                // 从配置中保存 event 值
                val eventConfig = data.configList.find { it.name == "event" }
                // A missing event entry or a null value is stored as "1".
                val eventValue = eventConfig?.value ?: "1"
                appPreferences.setEventEnabled(eventValue)

                // A missing appListEnabled entry or a null value is stored as "0".
                val appListEnabled = data.configList.find { it.name == "appListEnabled" }?.value ?: "0"
                appPreferences.edit(FourthStringValueEdit(appListEnabled, null))
                // caipuDrawAdInterval 缺省或无法解析时为 5
                val teenLimitMinutes = data.configList
                    .find { it.name == "caipuDrawAdInterval" }
                    ?.value?.toIntOrNull()
                    ?.coerceAtLeast(0) ?: 5
                // Values that parse but are negative are raised to 0, so "-2" stores 0 while "abc"
                // stores 5.
                appPreferences.setCaipuDrawAdInterval(teenLimitMinutes)

                val advCpTimeConfig = data.configList.find { it.name == "advCpTime" }
                // Unparseable advCpTime leaves the cache untouched; a parsed "-7" is stored as 0.
                advCpTimeConfig?.value?.toIntOrNull()?.let { parsed ->
                    val advCpTime = parsed.coerceAtLeast(0)
                    appPreferences.edit(IntPairEdit(if (advCpTime >= 0) advCpTime else 0, null))
                    Log.d("AppInitConfigFetcher", "advCpTime 从 user/config 缓存: $advCpTime")
                }

                val advCoinConfig = data.configList.find { it.name == "advCoin" }
                advCoinConfig?.value?.let { value ->
                    var coin = 0.0
                    var cash = 0.0
                    try {
                        // The value must be a JSON object; for example {"coin":10,"cash":0.5}
                        // stores 10.0 and 0.5, a missing or non-numeric key stores 0.0, and
                        // malformed JSON stores nothing and is only logged.
                        val map = gson.fromJson(value, Map::class.java) as? Map<String, Any>
                        coin = (map?.get("coin") as? Number)?.toDouble() ?: 0.0
                        cash = (map?.get("cash") as? Number)?.toDouble() ?: 0.0
                        appPreferences.edit(SecondDoubleAsStringEdit(coin, null))
                        appPreferences.edit(DoubleAsStringEdit(cash, null))
                    } catch (e: Exception) {
                        Log.e("AppInitConfigFetcher", "解析 advCoin 配置失败: ${e.message}")
                    }
                }

                // Empty or absent ipAddress, userxy and xsyy values are skipped, keeping whatever
                // URL or address was stored before.
                data.configList.find { it.name == "ipAddress" }?.value?.takeIf { it.isNotEmpty() }?.let { ipAddressValue ->
                    appPreferences.setIpAddress(ipAddressValue)
                }

                data.configList.find { it.name == "userxy" }?.value?.takeIf { it.isNotEmpty() }?.let { userxyValue ->
                    appPreferences.setYhxyUrl(userxyValue)
                }

                data.configList.find { it.name == "xsyy" }?.value?.takeIf { it.isNotEmpty() }?.let { xsyyValue ->
                    appPreferences.setYsxyUrl(xsyyValue)
                }

                // teenTimeLockMinutes 缺省、无法解析或不大于 0 时不写入
                data.configList.find { it.name == "teenTimeLockMinutes" }?.value?.toIntOrNull()
                    ?.takeIf { it > 0 }
                    ?.let {
                        appPreferences.setTeenModeLimitMinutes(it)
                    }

                // The value passed as token is read again from the preferences, and an empty
                // string is used if it is null.
                val trackResponse = TrackResponse(
                    user = data.user,
                    token = appPreferences.getAppRate() ?: "",
                    c = false
                )
                repository.saveTrackedUser(trackResponse)
                Result.success(data)
            } else {
                Result.failure(Exception(response.msg ?: "config 请求失败"))
            }
        } catch (e: Exception) {
            // Preference writes made before an exception are not rolled back, so a failure can
            // leave the cache partly updated.
            Log.e("AppInitConfigFetcher", "getAppInitConfig 接口异常: ${e.message}")
            Result.failure(e)
        }
    }
}
