/*
 * Wraps remote API calls in Kotlin Result values and copies server configuration and user data
 * into local preferences and the user table. Each network method maps a successful response with
 * non-null data to success. A failed response becomes an exception carrying the server message or
 * a fixed fallback, and any thrown exception becomes a failure. syncAppConfig is the broad write
 * path: it stores config lists as JSON, pulls out single named entries and upserts the user under
 * the stored token. verifyTwoauth feeds saveRealNameInfo, so a passed verification updates both
 * the preferences and the local user row.
 */
package com.zq.zqbao.feature.question

import com.google.gson.Gson
import com.zq.zqbao.data.local.db.dao.UserDao
import com.zq.zqbao.data.local.db.entity.UserEntity
import com.zq.zqbao.data.remote.api.ApiService
import com.zq.zqbao.data.remote.api.RecordAnswerRequest
import com.zq.zqbao.data.remote.api.RecordAnswerResponse
import com.zq.zqbao.data.remote.model.QuestionListResponse
import com.zq.zqbao.data.remote.model.WithdrawRecordListResponse
import com.zq.zqbao.data.remote.api.VerifyTwoauthRequest
import com.zq.zqbao.data.remote.api.VerifyTwoauthResponse
import com.zq.zqbao.data.remote.model.AppInitConfigResponse
import com.zq.zqbao.data.remote.model.ConfigItem

import app.settings.AppPreferences

class QuestionRepository(
    private val apiService: ApiService,
    private val userDao: UserDao,
    private val prefs: AppPreferences
) {
    /**
     * One Gson instance both serializes config lists for storage and parses the advCoin JSON
     * value.
     */
    private val gson = Gson()

    @JvmName("syncAppConfig")
    suspend fun syncAppConfig(): Result<AppInitConfigResponse> {
        return try {
            val response = apiService.getAppInitConfig()
            if (response.isSuccess && response.data != null) {
                val data = response.data!!
                prefs.storeBeian(gson.toJson(data.vipList))
                prefs.storeInviteConfig(gson.toJson(data.inviteConfig))
                prefs.storeWithdrawAmountList(gson.toJson(data.withdrawAmountList))
                prefs.storeInviteYqList(gson.toJson(data.inviteYqList))
                prefs.storeConfigList(gson.toJson(data.configList))
                // The entry is found by exact name, and a missing entry leaves advCoin null, so
                // the stored coin and cash prices stay untouched.
                val advCoin = data.configList.firstOrNull { it.name == "advCoin" }?.value
                advCoin?.let {
                    // A malformed advCoin entry is ignored
                    try {
                        // Gson reads JSON numbers in an untyped Map as Double, hence the Number
                        // casts; {"coin":100,"cash":0.5} stores coin 100.0 and cash 0.5, and a
                        // missing or non-numeric key stores 0.0.
                        val parsed = gson.fromJson(it, Map::class.java) as? Map<*, *>
                        val coin = (parsed?.get("coin") as? Number)?.toDouble() ?: 0.0
                        val cash = (parsed?.get("cash") as? Number)?.toDouble() ?: 0.0
                        prefs.storeCoinPrice(coin)
                        prefs.storeCashPrice(cash)
                    } catch (_: Exception) {}
                }
                val advCpTimeStr = data.configList.firstOrNull { it.name == "advCpTime" }?.value
                // A missing or non-integer value becomes 0, and the line below clamps negatives to
                // 0, so "30" stores 30 and "-5" stores 0.
                val advCpTime = advCpTimeStr?.toIntOrNull() ?: 0
                prefs.storeAdvCpTime(if (advCpTime >= 0) advCpTime else 0)
                // An absent entry defaults to "0", so it overwrites any earlier stored value
                // rather than keeping it.
                val appListEnabled = data.configList.firstOrNull { it.name == "appListEnabled" }?.value ?: "0"
                prefs.storeAppListEnabled(appListEnabled)
                saveTwoauthConfig(data.configList)
                // The entity is built with the currently stored token, or an empty string when
                // none is stored, so a token saved after this call is not carried into the row.
                userDao.insertOrUpdate(data.user.toEntity(prefs.getToken() ?: ""))
                prefs.storeIdCardNo(data.user.cardNo)
                prefs.storeRealName(data.user.realName)
                Result.success(data)
            } else Result.failure(Exception(response.msg ?: "获取用户配置失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Stores the four two-factor settings as raw strings looked up by name; a missing entry is
     * passed to its store method as null.
     */
    suspend fun saveTwoauthConfig(configs: List<ConfigItem>) {
        prefs.storeTwoauthEnabled(configs.find { it.name == "twoauthEnabled" }?.value)
        prefs.storeTwoauthScenes(configs.find { it.name == "twoauthScenes" }?.value)
        prefs.storeTwoauthWithdrawThreshold(
            configs.find { it.name == "twoauthWithdrawThreshold" }?.value
        )
        prefs.storeTwoauthDailyFailLimit(
            configs.find { it.name == "twoauthDailyFailLimit" }?.value
        )
    }

    /**
     * Database errors are swallowed and reported the same way as having no current user, as null.
     */
    suspend fun getLocalUser(): UserEntity? = try {
        userDao.getCurrentUser()
    } catch (e: Exception) {
        null
    }

    @JvmName("getQuestionList")
    suspend fun getQuestionList(): Result<QuestionListResponse> {
        return try {
            val response = apiService.getQuestionList(null)
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else Result.failure(Exception(response.msg ?: "获取题目列表失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @JvmName("getQuestionTypes")
    suspend fun getQuestionTypes(): Result<List<QuestionType>> {
        return try {
            val response = apiService.getQuestionTypes()
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else Result.failure(Exception(response.msg ?: "获取题目分类失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @JvmName("recordAnswer")
    suspend fun recordAnswer(
        questionId: Int,
        selected: String,
        isCorrect: Boolean,
        earnedCoins: Int
    ): Result<RecordAnswerResponse> {
        return try {
            // Sends the answer outcome and coin count as given; nothing local changes here, and
            // the result is only the server's response data.
            val response = apiService.recordAnswer(
                RecordAnswerRequest(questionId, selected, isCorrect, earnedCoins, null)
            )
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else Result.failure(Exception(response.msg ?: "记录答题失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    @JvmName("getWithdrawRecords")
    suspend fun getWithdrawRecords(page: Int, pageSize: Int): Result<WithdrawRecordListResponse> {
        return try {
            val response = apiService.getWithdrawRecords(page, pageSize)
            if (response.isSuccess && response.data != null) {
                Result.success(response.data!!)
            } else Result.failure(Exception(response.msg ?: "获取提现记录失败"))
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun updateBalance(coin: Double, cash: Double, answerCount: Int) {
        try {
            // With no current user the method returns quietly; otherwise coin and cash replace the
            // stored values on a copy of the row.
            val user = userDao.getCurrentUser() ?: return
            userDao.insertOrUpdate(
                user.copy(coin = coin, cash = cash)
            )
        } catch (e: Exception) {
        }
    }

    // Stores the verified identity in the preferences and on the current local user
    suspend fun saveRealNameInfo(realName: String, idCardNo: String) {
        prefs.storeRealName(realName)
        prefs.storeIdCardNo(idCardNo)
        // The preferences are written first, so they hold the new identity even when no local user
        // row exists.
        val user = userDao.getCurrentUser()
        if (user != null) {
            userDao.insertOrUpdate(
                user.copy(
                    realName = realName,
                    cardNo = idCardNo,
                    updatedAt = System.currentTimeMillis()
                )
            )
        }
    }

    @JvmName("verifyTwoauth")
    suspend fun verifyTwoauth(
        realName: String, idCardNo: String, mobile: String
    ): Result<VerifyTwoauthResponse> {
        return try {
            val response = apiService.verifyTwoauth(
                VerifyTwoauthRequest(
                    realName,
                    idCardNo,
                    mobile,
                    "android_${System.currentTimeMillis()}"
                )
            )
            if (response.isSuccess && response.data != null) {
                val result = response.data!!
                val cardno = result.cardno
                // Only a successful result with a non-blank card number is saved locally,
                // preferring the server's real name over the submitted one. A failed verification
                // still returns Result.success, so callers must check result.success.
                if (result.success && cardno != null && cardno.isNotBlank()) {
                    saveRealNameInfo(result.realname ?: realName, cardno)
                }
                Result.success(result)
            } else Result.failure(Exception(response.msg ?: "实名认证失败"))
        } catch (e: Exception) {
            // A null or blank exception message is replaced with a fallback text, and the original
            // exception is kept as the cause.
            val errorMessage = e.message.orEmpty().ifBlank { "网络异常，请稍后重试" }
            Result.failure(Exception(errorMessage, e))
        }
    }
}
