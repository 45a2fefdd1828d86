/*
 * Stores app settings, the login session, cached server config and teen-mode usage in one
 * Preferences DataStore. Each value is exposed as a Flow, as a blocking getter built on
 * runBlocking, or as a suspend setter. All reads and writes go through the single dataStore2
 * instance, so every flow sees each committed edit. Structured values such as tab visibility, cp
 * counts, interstitial policy, the fuli page and the config list are stored as JSON strings
 * through the shared Gson and parsed back on read; blank or unparsable text becomes an empty map
 * or null. clearSession drops session and cached user data including the teen-mode keys, while
 * clearSessionKeepTeenMode, which logout uses, leaves them in place.
 */
package app.settings

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.AdPlacementGroupItem
import com.zq.zqbao.data.remote.model.FuliPageResponse
import com.zq.zqbao.data.remote.model.FuliTaskItem
import com.zq.zqbao.data.remote.model.normalized
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import java.lang.reflect.Type

/**
 * preferencesDataStore keeps one DataStore per process for the file "app_settings_0", so every
 * AppPreferences instance and every flow below shares it. DataStore throws when two instances are
 * active on the same file in one process, so all access must go through this property.
 */
internal val Context.dataStore2: DataStore<Preferences> by preferencesDataStore("app_settings_0")

/**
 * Thin wrapper around DataStore for app settings and user session data.
 */
class AppPreferences(val context: Context) {

    companion object {
        /**
         * TOKEN and REFRESH_TOKEN are private, so code outside this class reaches them only
         * through the token and refreshToken aliases further down.
         */
        private val TOKEN = stringPreferencesKey("token")
        private val REFRESH_TOKEN = stringPreferencesKey("refresh_token")
        val LANGUAGE = stringPreferencesKey("language")
        val USER_ID_INT = intPreferencesKey("user_id_int")
        val USER_UID = stringPreferencesKey("user_uid")
        val USER_ACCOUNT = stringPreferencesKey("user_account")
        val USER_NAME = stringPreferencesKey("user_name")
        val USER_AVATAR = stringPreferencesKey("user_avatar")
        val USER_CODE = stringPreferencesKey("user_code")
        val USER_REALNAME = stringPreferencesKey("user_realname")
        val USER_CARDNO = stringPreferencesKey("user_cardno")
        /**
         * IS_LOGGED_IN is read here by isLoggedInFlow and getBindState, and both treat an absent
         * value as false.
         */
        val IS_LOGGED_IN = booleanPreferencesKey("is_logged_in")
        private val THEME_MODE = intPreferencesKey("theme_mode")
        val DEVICE_ID = stringPreferencesKey("device_id")
        val OAID = stringPreferencesKey("oaid") // OAID 广告标识符
        val IMEI = stringPreferencesKey("imei")
        val MUSIC_ON = booleanPreferencesKey("music_on")
        val DEVICE_ACTIVATED = booleanPreferencesKey("device_activated")
        val ACTIVATE_ID = intPreferencesKey("activate_id")
        val PRIVACY_AGREED = booleanPreferencesKey("privacy_agreed")
        /**
         * The stored key name is spelled "ip_adress". Values already on disk are found by that
         * exact string, so changing it would leave them unreachable.
         */
        val IP_ADDRESS = stringPreferencesKey("ip_adress")
        private val CACHED_PUBLIC_IP = stringPreferencesKey("cached_public_ip")
        // 广告配置相关
        private val AD_SHOW_INTERSTITIAL = booleanPreferencesKey("ad_show_interstitial")
        private val AD_INTERSTITIAL_INTERVAL = intPreferencesKey("ad_interstitial_interval")
        private val AD_CLOSE_BUTTON_DELAY = intPreferencesKey("ad_close_button_delay")
        private val AD_AUTO_LOAD_ADV = stringPreferencesKey("ad_auto_load_adv")
        private val AD_ADV_CP_TIME = intPreferencesKey("ad_adv_cp_time")
        private val AD_SHOW_POSITION = intPreferencesKey("ad_show_position")
        /**
         * Holds a JSON object. parseCpTabs keeps only the "cp<digits>" entries and reads them as
         * counts; all other entries are dropped on read.
         */
        private val CP_TABS_JSON = stringPreferencesKey("cp_tabs_json")
        private val CAIPU_DRAW_AD_INTERVAL = intPreferencesKey("caipu_draw_ad_interval")
        private val YY_ADV_STATUS = stringPreferencesKey("yyadvstatus")
        private val MINE_FEED_AD_OPEN = stringPreferencesKey("mine_feed_ad_open")
        private val AD_LOG_STATUS = stringPreferencesKey("ad_log_status")
        private val QUESTION_FK_MAX = intPreferencesKey("question_fk_max")
        private val WX_APP_ID = stringPreferencesKey("wx_app_id")
        private val WX_SHARE_STATUS = intPreferencesKey("wx_share_status")
        private val BEIAN = stringPreferencesKey("beian")
        private val APP_RATE = stringPreferencesKey("app_rate")
        private val APP_DHRATE = stringPreferencesKey("app_dhrate")
        private val AD_MAX_AMOUNT = stringPreferencesKey("ad_max_amount")

        val FULI_NAME = stringPreferencesKey("fuli_name")
        /**
         * FULI_PAGE_CACHE_JSON and FULI_PAGE_CACHE_USER_ID form a pair. loadFuliPageCache returns
         * the page only when the stored id equals the current USER_ID_INT, and both clear methods
         * and clearFuliPageCache remove the two together.
         */
        val FULI_PAGE_CACHE_JSON = stringPreferencesKey("fuli_page_cache_json")
        val FULI_PAGE_CACHE_USER_ID = intPreferencesKey("fuli_page_cache_user_id")
        /**
         * Maps flowType, stored as a JSON object key, to an InterstitialPolicy. saveFuliTasks
         * rewrites the whole map, and isAdIntervalAllowed looks entries up by position.
         */
        val FULI_INTERSTITIAL_POLICY_JSON = stringPreferencesKey("fuli_interstitial_policy_json")
        private val VIP_LIST_JSON = stringPreferencesKey("vip_list_json")
        private val INVITE_CONFIG_JSON = stringPreferencesKey("invite_config_json")
        private val WITHDRAW_AMOUNT_LIST_JSON = stringPreferencesKey("withdraw_amount_list_json")
        private val CONFIG_LIST_JSON = stringPreferencesKey("config_list_json")
        private val INVITE_YQ_LIST_JSON = stringPreferencesKey("invite_yq_list_json")
        private val PUSH_CONFIG_JSON = stringPreferencesKey("push_config_json")
        private val DESKTOP_WIDGET_CONFIG_JSON = stringPreferencesKey("desktop_widget_config_json")
        private val FULI_MARQUEE_DISMISS_DATE = stringPreferencesKey("fuli_marquee_dismiss_date")
        private val FULI_MARQUEE_DISMISSED_IN_SESSION = booleanPreferencesKey("fuli_marquee_dismissed_in_session")
        val EVENT_ENABLED = stringPreferencesKey("event_enabled")
        private val ADV_COIN = stringPreferencesKey("adv_coin")
        private val ADV_CASH = stringPreferencesKey("adv_cash")
        private val REWARDED_ECPM_YUAN = stringPreferencesKey("rewarded_ecpm_yuan")
        private val DEVICE_INFO_UPLOADED = booleanPreferencesKey("device_info_uploaded")

        private val APP_LIST_ENABLED = stringPreferencesKey("app_list_enabled")
        val TWOAUTH_ENABLED = stringPreferencesKey("twoauth_enabled")
        val TWOAUTH_SCENES = stringPreferencesKey("twoauth_scenes")
        val TWOAUTH_WITHDRAW_THRESHOLD = stringPreferencesKey("twoauth_withdraw_threshold")
        val TWOAUTH_DAILY_FAIL_LIMIT = stringPreferencesKey("twoauth_daily_fail_limit")

        val FLOW_TYPE = intPreferencesKey("flowType")
        /**
         * FK and FK_UPDATED_AT are written in the same edit by updateFkCache, so the timestamp
         * always belongs to the fk value stored with it.
         */
        val FK = intPreferencesKey("fk")
        val FK_UPDATED_AT = longPreferencesKey("fk_updated_at")

        // 底部导航显示配置
        val BOTTOM_HOME_TAB_VISIBLE = booleanPreferencesKey("bottom_home_tab_visible")
        /**
         * Written by saveAdPlacementHidden as a position-to-boolean map. Gson writes the Int keys
         * as strings, for example {"2":true}, and turns them back into Int keys when
         * bottomTabVisibilityType is used on read.
         */
        val BOTTOM_TAB_VISIBILITY_JSON = stringPreferencesKey("bottom_tab_visibility_json")

        val IS_CLICK = booleanPreferencesKey("is_click")

        // 协议URL
        val YHXY_URL = stringPreferencesKey("yhxy_url")
        val YSXY_URL = stringPreferencesKey("ysxy_url")

        // 青少年模式
        val TEEN_MODE_ENABLED = booleanPreferencesKey("teen_mode_enabled")
        val TEEN_MODE_HAS_PASSWORD = booleanPreferencesKey("teen_mode_has_password")
        val TEEN_MODE_PASSWORD_HASH = stringPreferencesKey("teen_mode_password_hash")
        val TEEN_MODE_UPDATED_AT = longPreferencesKey("teen_mode_updated_at")
        val TEEN_MODE_LIMIT_MINUTES = intPreferencesKey("teen_mode_limit_minutes")
        /**
         * TEEN_MODE_USAGE_DATE and TEEN_MODE_USAGE_SECONDS form a pair: the seconds count only
         * while the stored date equals the caller's dateKey. Any other dateKey reads as 0.
         */
        val TEEN_MODE_USAGE_DATE = stringPreferencesKey("teen_mode_usage_date")
        val TEEN_MODE_USAGE_SECONDS = intPreferencesKey("teen_mode_usage_seconds")
        val TEEN_MODE_UNLOCKED_DATE = stringPreferencesKey("teen_mode_unlocked_date")

        // Names the helper classes in this package use for the keys above.
        @JvmField val token = TOKEN
        @JvmField val refreshToken = REFRESH_TOKEN
        @JvmField val language = LANGUAGE
        @JvmField val userIdInt = USER_ID_INT
        @JvmField val userUid = USER_UID
        @JvmField val userAccount = USER_ACCOUNT
        @JvmField val userName = USER_NAME
        @JvmField val userAvatar = USER_AVATAR
        @JvmField val userCode = USER_CODE
        @JvmField val userRealname = USER_REALNAME
        @JvmField val userCardno = USER_CARDNO
        @JvmField val isLoggedIn = IS_LOGGED_IN
        @JvmField val themeMode = THEME_MODE
        @JvmField val deviceId = DEVICE_ID
        @JvmField val oaid = OAID
        @JvmField val imei = IMEI
        @JvmField val musicOn = MUSIC_ON
        @JvmField val deviceActivated = DEVICE_ACTIVATED
        @JvmField val activateId = ACTIVATE_ID
        @JvmField val privacyAgreed = PRIVACY_AGREED
        @JvmField val ipAddress = IP_ADDRESS
        @JvmField val cachedPublicIp = CACHED_PUBLIC_IP
        @JvmField val adShowInterstitial = AD_SHOW_INTERSTITIAL
        @JvmField val adInterstitialInterval = AD_INTERSTITIAL_INTERVAL
        @JvmField val adCloseButtonDelay = AD_CLOSE_BUTTON_DELAY
        @JvmField val adAutoLoadAdv = AD_AUTO_LOAD_ADV
        @JvmField val adAdvCpTime = AD_ADV_CP_TIME
        @JvmField val adShowPosition = AD_SHOW_POSITION
        @JvmField val cpTabsJson = CP_TABS_JSON
        /**
         * intSetting and caipuDrawAdInterval are the same key object, so writing through either
         * name changes one stored entry.
         */
        @JvmField val intSetting = CAIPU_DRAW_AD_INTERVAL
        @JvmField val caipuDrawAdInterval = CAIPU_DRAW_AD_INTERVAL
        @JvmField val yyAdvStatus = YY_ADV_STATUS
        @JvmField val mineFeedAdOpen = MINE_FEED_AD_OPEN
        @JvmField val adLogStatus = AD_LOG_STATUS
        @JvmField val questionFkMax = QUESTION_FK_MAX
        @JvmField val wxAppId = WX_APP_ID
        @JvmField val wxShareStatus = WX_SHARE_STATUS
        @JvmField val beian = BEIAN
        @JvmField val appRate = APP_RATE
        @JvmField val appDhrate = APP_DHRATE
        @JvmField val adMaxAmount = AD_MAX_AMOUNT
        @JvmField val fuliName = FULI_NAME
        @JvmField val fuliPageCacheJson = FULI_PAGE_CACHE_JSON
        @JvmField val fuliPageCacheUserId = FULI_PAGE_CACHE_USER_ID
        @JvmField val fuliInterstitialPolicyJson = FULI_INTERSTITIAL_POLICY_JSON
        @JvmField val vipListJson = VIP_LIST_JSON
        @JvmField val inviteConfigJson = INVITE_CONFIG_JSON
        @JvmField val withdrawAmountListJson = WITHDRAW_AMOUNT_LIST_JSON
        @JvmField val configListJson = CONFIG_LIST_JSON
        @JvmField val inviteYqListJson = INVITE_YQ_LIST_JSON
        @JvmField val pushConfigJson = PUSH_CONFIG_JSON
        @JvmField val desktopWidgetConfigJson = DESKTOP_WIDGET_CONFIG_JSON
        @JvmField val fuliMarqueeDismissDate = FULI_MARQUEE_DISMISS_DATE
        @JvmField val fuliMarqueeDismissedInSession = FULI_MARQUEE_DISMISSED_IN_SESSION
        @JvmField val eventEnabled = EVENT_ENABLED
        @JvmField val advCoin = ADV_COIN
        @JvmField val advCash = ADV_CASH
        @JvmField val rewardedEcpmYuan = REWARDED_ECPM_YUAN
        @JvmField val deviceInfoUploaded = DEVICE_INFO_UPLOADED
        @JvmField val appListEnabled = APP_LIST_ENABLED
        @JvmField val twoauthEnabled = TWOAUTH_ENABLED
        @JvmField val twoauthScenes = TWOAUTH_SCENES
        @JvmField val twoauthWithdrawThreshold = TWOAUTH_WITHDRAW_THRESHOLD
        @JvmField val twoauthDailyFailLimit = TWOAUTH_DAILY_FAIL_LIMIT
        @JvmField val flowType = FLOW_TYPE
        @JvmField val fk = FK
        @JvmField val fkUpdatedAt = FK_UPDATED_AT
        @JvmField val bottomHomeTabVisible = BOTTOM_HOME_TAB_VISIBLE
        @JvmField val bottomTabVisibilityJson = BOTTOM_TAB_VISIBILITY_JSON
        @JvmField val isClick = IS_CLICK
        @JvmField val yhxyUrl = YHXY_URL
        @JvmField val ysxyUrl = YSXY_URL
        @JvmField val teenModeEnabled = TEEN_MODE_ENABLED
        @JvmField val teenModeHasPassword = TEEN_MODE_HAS_PASSWORD
        @JvmField val teenModePasswordHash = TEEN_MODE_PASSWORD_HASH
        @JvmField val teenModeUpdatedAt = TEEN_MODE_UPDATED_AT
        @JvmField val teenModeLimitMinutes = TEEN_MODE_LIMIT_MINUTES
        @JvmField val teenModeUsageDate = TEEN_MODE_USAGE_DATE
        @JvmField val teenModeUsageSeconds = TEEN_MODE_USAGE_SECONDS
        @JvmField val teenModeUnlockedDate = TEEN_MODE_UNLOCKED_DATE

        /**
         * One Gson instance serves all JSON parsing and writing in this class and is exposed to
         * other classes. Gson instances can be shared across threads.
         */
        @JvmField val gson = Gson()

        /**
         * These TypeToken subclasses capture full generic map types for Gson. A plain class
         * literal such as Map::class loses the key and value types at runtime, so Gson could not
         * rebuild Int keys or InterstitialPolicy values without them.
         */
        private val bottomTabVisibilityType: Type =
            object : TypeToken<Map<Int, Boolean>>() {}.type
        private val cpTabsType: Type =
            object : TypeToken<Map<String, Any>>() {}.type
        private val fuliInterstitialPolicyType: Type =
            object : TypeToken<Map<Int, InterstitialPolicy>>() {}.type

        private fun logDebug(message: String) {
            // Every parse failure and cache mismatch in this class is reported only through this
            // debug log. Callers see only the fallback value.
            Log.d("AppPreferences", message)
        }

        /**
         * Keeps keys matching ^cp\d+$, so "cp3" and "cp12" pass while "cp", "CP1" and "cpx" are
         * dropped. Each value is then cast to Number, truncated to Int and raised to at least 0:
         * {"cp1":2.9,"cp2":-4,"title":"x"} gives {cp1=2, cp2=0}. A non-number under a cp key
         * throws, and the caller's runCatching turns that into an empty map.
         */
        private fun normalizeCpCounts(raw: Map<String, Any>?): Map<String, Int> {
            val source = raw ?: emptyMap()
            return source
                .filterKeys { it.matches(Regex("^cp\\d+$")) }
                .mapValues { (_, v) -> (v as Number).toInt().coerceAtLeast(0) }
        }

        private fun parseFuliPageCache(
            json: String?,
            cachedUserId: Int?,
            currentUserId: Int
        ): FuliPageResponse? {
            // Returns null in four cases: the JSON is null or blank, no owner id was stored, the
            // owner differs from the current user, or parsing fails. A page is returned only when
            // all four checks pass.
            val safeJson = json?.trim().orEmpty()
            if (safeJson.isBlank()) return null
            // JSON with no stored owner id cannot be tied to a user, so it is ignored even when
            // present.
            if (cachedUserId == null) return null
            // The ids are compared as plain Ints. A page cached for user 12 is hidden once
            // USER_ID_INT is cleared (current becomes 0). A page stored with owner 0 matches
            // whenever no user id is stored.
            if (cachedUserId != currentUserId) {
                logDebug("福利页缓存用户不一致，忽略缓存: cachedUserId=$cachedUserId, currentUserId=$currentUserId")
                return null
            }
            // Any Gson exception or a null result ends as null. normalized() runs only on a
            // successfully parsed object.
            return runCatching { gson.fromJson(safeJson, FuliPageResponse::class.java)?.normalized() }
                .onFailure { logDebug("福利页缓存解析失败: ${it.message}") }
                .getOrNull()
        }
    }

    // Each flow maps the whole dataStore2.data stream, so it emits again whenever any key in the
    // file changes, even an unrelated one. Only isLoggedInFlow drops repeated values with
    // distinctUntilChanged.
    val tokenFlow: Flow<String?> = context.dataStore2.data.map { prefs -> prefs[TOKEN] }
    val refreshTokenFlow: Flow<String?> = context.dataStore2.data.map { prefs -> prefs[REFRESH_TOKEN] }
    val languageFlow: Flow<String?> = context.dataStore2.data.map { prefs -> prefs[LANGUAGE] }
    val userIdFlow: Flow<Int?> = context.dataStore2.data.map { prefs -> prefs[USER_ID_INT] }
    // Re-parses the JSON on every emission. Malformed or missing text gives an empty map rather
    // than an error in the flow.
    val bottomTabVisibilityFlow: Flow<Map<Int, Boolean>> =
        context.dataStore2.data.map { prefs -> parseBottomTabVisibility(prefs[BOTTOM_TAB_VISIBILITY_JSON]) }
    val isLoggedInFlow: Flow<Boolean> = context.dataStore2.data.map { prefs -> prefs[IS_LOGGED_IN] ?: false }.distinctUntilChanged()
    val oaidFlow: Flow<String?> = context.dataStore2.data.map { prefs -> prefs[OAID] }
    val imeiFlow: Flow<String?> = context.dataStore2.data.map { prefs -> prefs[IMEI] }
    val deviceIdFlow: Flow<String?> = context.dataStore2.data.map { prefs -> prefs[DEVICE_ID] }
    val bottomHomeTabVisibleFlow: Flow<Boolean?> =
        context.dataStore2.data.map { prefs -> prefs[BOTTOM_HOME_TAB_VISIBLE] }
    // getCpCountOrZero and getCpTabs take the first value of this flow, so they see the same
    // normalized counts that collectors see.
    val cpTabsFlow: Flow<Map<String, Int>> =
        context.dataStore2.data.map { prefs -> parseCpTabs(prefs[CP_TABS_JSON]) }

    suspend fun clearSession() {
        // All removals run in one edit, so readers see either the whole session present or none of
        // it. Keys not listed here survive the call, including device id, OAID, IMEI, privacy
        // consent, ad config and fk.
        context.dataStore2.edit { prefs ->
            prefs.remove(TOKEN)
            prefs.remove(REFRESH_TOKEN)
            prefs.remove(LANGUAGE)
            prefs.remove(USER_ID_INT)
            prefs.remove(USER_UID)
            prefs.remove(USER_ACCOUNT)
            prefs.remove(USER_NAME)
            prefs.remove(USER_AVATAR)
            prefs.remove(USER_CODE)
            prefs.remove(USER_REALNAME)
            prefs.remove(USER_CARDNO)

            prefs.remove(FULI_NAME)
            prefs.remove(FULI_PAGE_CACHE_JSON)
            prefs.remove(FULI_PAGE_CACHE_USER_ID)
            prefs.remove(FULI_INTERSTITIAL_POLICY_JSON)
            prefs.remove(VIP_LIST_JSON)
            prefs.remove(INVITE_CONFIG_JSON)
            prefs.remove(WITHDRAW_AMOUNT_LIST_JSON)
            prefs.remove(CONFIG_LIST_JSON)
            prefs.remove(INVITE_YQ_LIST_JSON)
            prefs.remove(PUSH_CONFIG_JSON)
            prefs.remove(DESKTOP_WIDGET_CONFIG_JSON)
            prefs.remove(FULI_MARQUEE_DISMISS_DATE)
            prefs.remove(FULI_MARQUEE_DISMISSED_IN_SESSION)
            prefs.remove(EVENT_ENABLED)
            prefs.remove(DEVICE_INFO_UPLOADED) // 清除设备信息上传标记
            prefs.remove(ADV_COIN)
            prefs.remove(ADV_CASH)
            prefs.remove(REWARDED_ECPM_YUAN)

            prefs.remove(APP_LIST_ENABLED)
            // Removing the teen-mode keys means isTeenModeEnabled falls back to its default true
            // afterwards and today's usage count starts again from 0. clearSessionKeepTeenMode
            // skips these lines.
            prefs.remove(TEEN_MODE_ENABLED)
            prefs.remove(TEEN_MODE_HAS_PASSWORD)
            prefs.remove(TEEN_MODE_PASSWORD_HASH)
            prefs.remove(TEEN_MODE_UPDATED_AT)
            prefs.remove(TEEN_MODE_LIMIT_MINUTES)
            prefs.remove(TEEN_MODE_USAGE_DATE)
            prefs.remove(TEEN_MODE_USAGE_SECONDS)
            prefs.remove(TEEN_MODE_UNLOCKED_DATE)
            // 清除游戏中心页面缓存的所有数据
            prefs.asMap().keys
                .filter { key -> key.name.startsWith("my_games_cache_json_") }
                .forEach { key -> prefs.remove(key) }
            // Each prefix pass collects the matching keys into a list before removing any, so the
            // preferences are never changed while they are being scanned. Any suffix matches, for
            // example my_games_cache_user_id_7.
            prefs.asMap().keys
                .filter { key -> key.name.startsWith("my_games_cache_user_id_") }
                .forEach { key -> prefs.remove(key) }
            // 清除画廊Tab缓存的所有数据
            prefs.asMap().keys
                .filter { key -> key.name.startsWith("gallery_history_cache_data_") }
                .forEach { key -> prefs.remove(key) }
            prefs.asMap().keys
                .filter { key -> key.name.startsWith("gallery_history_cache_user_id_") }
                .forEach { key -> prefs.remove(key) }
            prefs.asMap().keys
                .filter { key -> key.name.startsWith("gallery_history_cache_timestamp_") }
                .forEach { key -> prefs.remove(key) }
        }
    }

    fun isPrivacyAgreed(): Boolean = runBlocking {
        // runBlocking holds the calling thread until DataStore yields its current snapshot, which
        // on the first access includes reading the file. An absent key counts as not agreed.
        context.dataStore2.data.map { prefs -> prefs[PRIVACY_AGREED] }.first() ?: false
    }
    // Suspends until the first snapshot has been loaded. Callers can await this before relying on
    // the blocking getters, which otherwise wait for that first read themselves.
    suspend fun awaitInit() { context.dataStore2.data.first() }

    fun isAdShowInterstitial(): Boolean = runBlocking {
        // An absent key reads as false, so interstitials stay off until saveAdConfig has stored a
        // value.
        context.dataStore2.data.map { prefs -> prefs[AD_SHOW_INTERSTITIAL] }.first() ?: false
    }

    /**
     * 保存广告配置缓存
     */
    suspend fun saveAdConfig(
        showInterstitial: Boolean,
        interstitialInterval: Int,
        closeButtonDelay: Int,
        autoLoadAdv: String,
        advCpTime: Int?,
        cpTabsJson: String?,
        showPosition: String?
    ) {
        // Runs as one edit. The four required values are always overwritten. A null advCpTime,
        // cpTabsJson or showPosition leaves the stored value untouched, and so does a showPosition
        // that isn't an integer: "3" stores 3, while "abc" keeps the old AD_SHOW_POSITION.
        context.dataStore2.edit { prefs ->
            prefs[AD_SHOW_INTERSTITIAL] = showInterstitial
            prefs[AD_INTERSTITIAL_INTERVAL] = interstitialInterval
            prefs[AD_CLOSE_BUTTON_DELAY] = closeButtonDelay
            prefs[AD_AUTO_LOAD_ADV] = autoLoadAdv
            advCpTime?.let { prefs[AD_ADV_CP_TIME] = it }
            cpTabsJson?.let { prefs[CP_TABS_JSON] = it }
            showPosition?.let {
                it.toIntOrNull()?.let { intValue ->
                    prefs[AD_SHOW_POSITION] = intValue
                }
            }
        }
    }

    suspend fun saveAdPlacementHidden(placements: List<AdPlacementGroupItem>) {
        // Negative positions are dropped, and a position maps to true whenever hiddle is non-zero.
        // For example, items (position 2, hiddle 1), (position 5, hiddle 0) and (position -1,
        // hiddle 1) give {2=true, 5=false}. If a position repeats, the last item wins.
        val parsed = placements
            .filter { it.position >= 0 }
            .associate { it.position to (it.hiddle != 0) }
        // Replaces the whole stored map rather than merging into it. An empty list stores "{}",
        // which removes every earlier entry.
        context.dataStore2.edit { prefs ->
            prefs[BOTTOM_TAB_VISIBILITY_JSON] = gson.toJson(parsed)
        }
    }

    fun isAdIntervalAllowed(position: Int): Boolean {
        // Returns false without reading any policy when the position is 0 or below, when
        // questionFkMax is exactly 1, or when privacy consent is missing. Each of these checks is
        // a separate blocking read.
        if (position <= 0 || getQuestionFkMax() == 1 || !isPrivacyAgreed()) return false
        // The position is looked up as a flowType key of the map saveFuliTasks stored, so position
        // 3 uses the policy saved for flowType 3. A missing entry, or one whose
        // interstitialEnabled isn't true, gives false.
        val policy = runBlocking { readFuliInterstitialPolicy()[position] }
        return policy?.interstitialEnabled == true
    }

    internal suspend fun readFuliInterstitialPolicy(): Map<Int, InterstitialPolicy> {
        // Reads one snapshot outside any edit. Blank text returns an empty map without calling
        // Gson.
        val raw = context.dataStore2.data.first()[FULI_INTERSTITIAL_POLICY_JSON].orEmpty().trim()
        if (raw.isBlank()) return emptyMap()
        return runCatching {
            // A JSON null becomes an empty map. A parse failure is logged and also falls back to
            // an empty map, so callers never see an exception from a corrupt cache.
            gson.fromJson<Map<Int, InterstitialPolicy>>(raw, fuliInterstitialPolicyType) ?: emptyMap()
        }.onFailure { logDebug("福利任务插屏策略缓存解析失败: ${it.message}") }
            .getOrDefault(emptyMap())
    }

    internal fun parseBottomTabVisibility(raw: String?): Map<Int, Boolean> {
        // Trimmed empty text returns an empty map. Malformed JSON and values of the wrong type are
        // caught by runCatching, and a JSON null passes through orEmpty, so the result is always a
        // map.
        val normalized = raw?.trim().orEmpty()
        if (normalized.isEmpty()) return emptyMap()
        return runCatching {
            gson.fromJson<Map<Int, Boolean>>(normalized, bottomTabVisibilityType).orEmpty()
        }.getOrDefault(emptyMap())
    }

    internal fun parseCpTabs(raw: String?): Map<String, Int> {
        // Parses into Map<String, Any>, where Gson reads every JSON number as Double;
        // normalizeCpCounts then truncates it. The key filter runs before the cast, so
        // {"title":"x"} is harmless, but {"cp1":"2"} fails the cast and the whole result becomes
        // empty.
        val normalized = raw?.trim().orEmpty()
        if (normalized.isEmpty()) return emptyMap()
        return runCatching {
            val map = gson.fromJson<Map<String, Any>>(normalized, cpTabsType)
            normalizeCpCounts(map)
        }.getOrDefault(emptyMap())
    }

    // Defaults to true when the key is absent, as on a first run or after clearSession. Teen mode
    // therefore counts as on until saveTeenModeState stores false.
    val teenModeEnabledFlow: Flow<Boolean> =
        context.dataStore2.data.map { it[TEEN_MODE_ENABLED] ?: true }

    fun isTeenModeEnabled(): Boolean = runBlocking {
            // Uses the same true default as teenModeEnabledFlow, so the blocking read and the flow
            // agree on an empty store.
            context.dataStore2.data.map { prefs -> prefs[TEEN_MODE_ENABLED] ?: true }.first()
        }

    fun getTodayUsageSeconds(dateKey: String): Int = runBlocking {
        // Reads the stored seconds only while the stored date equals dateKey. A different or
        // missing date reads as 0 without changing anything; writing is left to getCpCount.
        context.dataStore2.data.map { prefs ->
            val usageDate = prefs[TEEN_MODE_USAGE_DATE].orEmpty()
            if (usageDate == dateKey) prefs[TEEN_MODE_USAGE_SECONDS] ?: 0 else 0
        }.first()
    }

    suspend fun setTeenModeLimitMinutes(minutes: Int) {
        // Stores the minutes as given with no range check. readDailyLimitMinutes returns 40 only
        // while nothing has been stored.
        context.dataStore2.edit { prefs -> prefs[TEEN_MODE_LIMIT_MINUTES] = minutes }
    }

    suspend fun setDeviceId(deviceId:String) {
        context.dataStore2.edit { prefs -> prefs[DEVICE_ID] = deviceId }
    }

    suspend fun setAdMaxAmount(amount: Double) {
        context.dataStore2.edit { prefs -> prefs[AD_MAX_AMOUNT] = amount.toString() }
    }

    /**
     * 保存 cp_tabs 对应的 JSON 字符串，用于后续解析不同 cp 的数量
     */
    suspend fun setCpTabsJson(json: String) {
        // Stores the raw text without validating it. Invalid JSON shows up later as an empty map
        // in cpTabsFlow, not as an error here.
        context.dataStore2.edit { prefs ->
            prefs[CP_TABS_JSON] = json
        }
    }

    /**
     * 根据 cp_tabs 读取 "cp{indexKey}" 对应的数量，未缓存或无效时返回 0
     */
    fun getCpCountOrZero(indexKey: Int): Int {
        // Builds the key from the index: indexKey 3 looks up "cp3". A negative index, or a key
        // absent from the normalized map, returns 0.
        if (indexKey < 0) return 0
        val selectedCpTabs: Map<String, Int> = runBlocking { cpTabsFlow.first() }
        val data = selectedCpTabs["cp$indexKey"]
        return if (data == null || data < 0) {
            0
        } else data
    }

    /**
     * cpIndex <= 0 时直接返回 indexKey 当天已记录的秒数，
     * 否则把 cpIndex 累加到该日期的记录上并返回累加后的值
     */
    suspend fun getCpCount(cpIndex: Int, indexKey: String): Int {
        // A cpIndex of 0 or below only reads and never writes. Otherwise the value is added to the
        // stored seconds: with the stored date equal to indexKey and 30 seconds stored, cpIndex 15
        // gives 45. With a different stored date the count restarts, so the result is 15 and the
        // date is replaced by indexKey.
        if (cpIndex <= 0) {
            return getTodayUsageSeconds(indexKey)
        }
        var total = 0
        // The read, the addition and both writes happen inside one edit. DataStore runs edits one
        // at a time, so two concurrent calls each add their seconds and neither count is lost.
        context.dataStore2.edit { prefs ->
            val usageDate = prefs[TEEN_MODE_USAGE_DATE].orEmpty()
            val current = if (usageDate == indexKey) prefs[TEEN_MODE_USAGE_SECONDS] ?: 0 else 0
            total = current + cpIndex
            prefs[TEEN_MODE_USAGE_DATE] = indexKey
            prefs[TEEN_MODE_USAGE_SECONDS] = total
        }
        // total is set inside the edit block, which has finished by the time edit returns, so this
        // is the value that was committed.
        return total
    }

    /**
     * 更新 fk 缓存并记录更新来源
     */
    suspend fun updateFkCache(fk: Int, source: String, role: Int?) {
        // The old value comes from a separate snapshot before the edit and is used only for the
        // log line.
        val oldFk = context.dataStore2.data.first()[FK]
        val newUpdatedAt = System.currentTimeMillis()
        // The timestamp is taken before the edit and written in the same transaction as fk.
        context.dataStore2.edit { prefs ->
            prefs[FK_UPDATED_AT] = newUpdatedAt
            prefs[FK] = fk
        }
        logDebug("fk缓存更新: source=$source, role=${role ?: "unknown"}, old=${oldFk ?: "null"}, new=$fk, updatedAt=$newUpdatedAt")
    }

    suspend fun setCaipuDrawAdInterval(interval: Int) {
        context.dataStore2.edit { prefs ->
            prefs[CAIPU_DRAW_AD_INTERVAL] = interval
        }
    }

    suspend fun saveFuliTasks(data: List<FuliTaskItem>) {
        val updatedAt = System.currentTimeMillis()
        // Tasks with flowType 0 or below are dropped. If two tasks share a flowType, the later one
        // replaces the earlier in associate. Every entry gets the same updatedAt, taken once
        // before the loop.
        val policy = data.asSequence()
            .filter { task -> task.flowType > 0 }
            .associate { task ->
                task.flowType to InterstitialPolicy(
                    flowType = task.flowType,
                    taskKey = task.taskKey,
                    interstitialEnabled = task.interstitialEnabled,
                    interstitialRewardRatio = task.interstitialRewardRatio,
                    interstitialRewardMode = task.interstitialRewardMode,
                    updatedAt = updatedAt,
                )
            }
        // Replaces the whole policy JSON. An empty or fully filtered list stores "{}", after which
        // readFuliInterstitialPolicy returns an empty map and isAdIntervalAllowed returns false
        // for every position.
        context.dataStore2.edit { prefs ->
            prefs[FULI_INTERSTITIAL_POLICY_JSON] = gson.toJson(policy)
        }
    }

    suspend fun setFuliName(name: String) {
        context.dataStore2.edit { prefs ->
            prefs[FULI_NAME] = name
        }
    }

    suspend fun setRewardedEcpmYuan(value: Double) {
        // Stored as text and parsed back by getRewardedEcpmYuan and rewardedEcpmState, where
        // unparsable text reads as 0.0.
        context.dataStore2.edit { prefs ->
            prefs[REWARDED_ECPM_YUAN] = value.toString()
        }
    }

    /**
     * 更新 questionfKMax 到缓存
     * @param value 新的 questionfKMax 值，<=0 时用默认值 20
     */
    suspend fun updateQuestionFkMax(value: Int) {
        // Values of 0 or below are replaced, so -3 and 0 both store 20 while 7 stores 7. After any
        // call, QUESTION_FK_MAX is therefore positive.
        val finalValue = if (value <= 0) 20 else value
        context.dataStore2.edit { prefs ->
            prefs[QUESTION_FK_MAX] = finalValue
        }
        logDebug("questionfKMax缓存更新: $finalValue")
    }

    /**
     * 更新 wxShareStatus 到缓存，只接受 0 或 1
     * @param value 新的 wxShareStatus 值
     */
    suspend fun updateWxShareStatus(value: Int?) {
        // Only 0 and 1 reach the edit. Null, 2 or -1 return from the function early, keeping the
        // old stored value and skipping the log line.
        val finalValue = when (value) {
            0 -> 0
            1 -> 1
            else -> return  // 其他值不处理
        }
        context.dataStore2.edit { prefs ->
            prefs[WX_SHARE_STATUS] = finalValue
        }
        logDebug("wxShareStatus缓存更新: $finalValue")
    }

    suspend fun setAppRate(refreshToken: String) = edit(SetTextPreference(refreshToken, null))

    /**
     * 保存UI声音开关
     */
    suspend fun setMusicOn(value: Int) {
        // Any positive value turns music on: 2 stores true, while 0 and -1 store false.
        context.dataStore2.edit { prefs ->
            prefs[MUSIC_ON] = value > 0
        }
    }

    suspend fun saveTeenModeState(enabled: Boolean, hasPassword: Boolean, updatedAt: Long) {
        // All three teen-mode fields are written in one edit, so readers never see a new enabled
        // flag next to an old password state or timestamp.
        context.dataStore2.edit { prefs ->
            prefs[TEEN_MODE_ENABLED] = enabled
            prefs[TEEN_MODE_HAS_PASSWORD] = hasPassword
            prefs[TEEN_MODE_UPDATED_AT] = updatedAt
        }
    }

    /**
     * 保存福利版本信息
     */
    suspend fun saveFuliInfo(
        id: Int,
        grommet: String,
        name: String,
        mainColour: String,
        blockColour: String,
        txlLink: String
    ) {
        context.dataStore2.edit { prefs ->
            prefs[FULI_NAME] = name
        }
    }

    suspend fun setBeian(value: String) {
        context.dataStore2.edit { prefs -> prefs[BEIAN] = value }
    }

    suspend fun setYhxyUrl(url: String) {
        context.dataStore2.edit { prefs -> prefs[YHXY_URL] = url }
    }

    suspend fun setYsxyUrl(url: String) {
        context.dataStore2.edit { prefs -> prefs[YSXY_URL] = url }
    }

    fun getUserId(): Int = runBlocking {
        // A missing id reads as 0, the same default loadFuliPageCache uses for the current user.
        context.dataStore2.data.map { prefs -> prefs[USER_ID_INT] ?: 0 }.first()
    }

    fun getUserToken(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[TOKEN].orEmpty() }.first()
    }

    fun getUserName(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[USER_NAME].orEmpty() }.first()
    }

    fun getUserAvatar(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[USER_AVATAR].orEmpty() }.first()
    }

    fun getUserCode(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[USER_CODE].orEmpty() }.first()
    }

    fun getRewardedEcpmYuan(): Double = runBlocking {
        // Text that doesn't parse as a number, like a missing key, reads as 0.0.
        context.dataStore2.data.map { prefs -> prefs[REWARDED_ECPM_YUAN]?.toDoubleOrNull() ?: 0.0 }.first()
    }

    fun getWxShareStatus(): Int = runBlocking {
        // 0 when unset. updateWxShareStatus only ever stores 0 or 1.
        context.dataStore2.data.map { prefs -> prefs[WX_SHARE_STATUS] ?: 0 }.first()
    }

    suspend fun loadFuliPageCache(): FuliPageResponse? {
        // All three keys come from one snapshot, so the cached JSON, its owner id and the current
        // user id are consistent with each other.
        val prefs = context.dataStore2.data.first()
        return parseFuliPageCache(
            json = prefs[FULI_PAGE_CACHE_JSON],
            cachedUserId = prefs[FULI_PAGE_CACHE_USER_ID],
            currentUserId = prefs[USER_ID_INT] ?: 0
        )
    }

    suspend fun clearSessionKeepTeenMode() {
        // Removes the same session and cached-data keys as clearSession, in one edit. It keeps the
        // teen-mode keys, APP_LIST_ENABLED and the my_games and gallery prefix caches.
        context.dataStore2.edit { prefs ->
            prefs.remove(TOKEN)
            prefs.remove(REFRESH_TOKEN)
            prefs.remove(LANGUAGE)
            prefs.remove(USER_ID_INT)
            prefs.remove(USER_UID)
            prefs.remove(USER_ACCOUNT)
            prefs.remove(USER_NAME)
            prefs.remove(USER_AVATAR)
            prefs.remove(USER_CODE)
            prefs.remove(USER_REALNAME)
            prefs.remove(USER_CARDNO)

            prefs.remove(FULI_NAME)
            prefs.remove(FULI_PAGE_CACHE_JSON)
            prefs.remove(FULI_PAGE_CACHE_USER_ID)
            prefs.remove(FULI_INTERSTITIAL_POLICY_JSON)
            prefs.remove(VIP_LIST_JSON)
            prefs.remove(INVITE_CONFIG_JSON)
            prefs.remove(WITHDRAW_AMOUNT_LIST_JSON)
            prefs.remove(CONFIG_LIST_JSON)
            prefs.remove(INVITE_YQ_LIST_JSON)
            prefs.remove(PUSH_CONFIG_JSON)
            prefs.remove(DESKTOP_WIDGET_CONFIG_JSON)
            prefs.remove(FULI_MARQUEE_DISMISS_DATE)
            prefs.remove(FULI_MARQUEE_DISMISSED_IN_SESSION)
            prefs.remove(EVENT_ENABLED)
            prefs.remove(DEVICE_INFO_UPLOADED)
            prefs.remove(ADV_COIN)
            prefs.remove(ADV_CASH)
            prefs.remove(REWARDED_ECPM_YUAN)
        }
    }

    fun isDeviceActivated(): Boolean =
        runBlocking { context.dataStore2.data.first()[DEVICE_ACTIVATED] ?: false }

    // A Boolean property named isDeviceActivated gets a JVM getter named isDeviceActivated(),
    // which would clash with the function above. JvmName gives it a different JVM name. The later
    // properties use @get:JvmName for the same reason, to avoid clashing with their get…
    // functions.
    @get:JvmName("deviceActivatedFlag")
    val isDeviceActivated: Boolean get() = isDeviceActivated()

    fun getActivateId(): Int? = runBlocking {
        // Returns null while no activation id has been stored.
        context.dataStore2.data.map { prefs -> prefs[ACTIVATE_ID] }.first()
    }

    fun getUserNameValue(): String = runBlocking {
        // Returns the value stored under USER_REALNAME, not USER_NAME.
        context.dataStore2.data.map { prefs -> prefs[USER_REALNAME].orEmpty() }.first()
    }

    fun getYhxyUrl(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[YHXY_URL].orEmpty() }.first()
    }

    fun getYsxyUrl(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[YSXY_URL].orEmpty() }.first()
    }

    fun getBeian(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[BEIAN].orEmpty() }.first()
    }

    // A missing or unparsable value reads as 0.0.
    fun getAdvCash(): Double = runBlocking { context.dataStore2.data.map { prefs -> prefs[ADV_CASH]?.toDoubleOrNull() ?: 0.0 }.first() }

    fun getAdvCoin(): Double = runBlocking {
        // Unlike getAdvCash, a missing or unparsable value falls back to 0.0004 here rather than
        // 0.0.
        context.dataStore2.data.map { prefs -> prefs[ADV_COIN]?.toDoubleOrNull() ?: 0.0004 }.first()
    }

    // The access token; setAppDhrate/saveAccessToken write it, setAppRate/saveRefreshToken the refresh token.
    fun getAppRate(): String? = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[TOKEN] }.first()
    }

    fun getQuestionFkMax(): Int = runBlocking {
        // Reads 0 only while nothing has been stored. Once stored, the value is always positive
        // because updateQuestionFkMax replaces 0 and below.
        context.dataStore2.data.map { prefs -> prefs[QUESTION_FK_MAX] ?: 0 }.first()
    }

    fun getAdMaxAmount(): Double = runBlocking {
        // Missing or unparsable text reads as 0.0.
        context.dataStore2.data.map { prefs -> prefs[AD_MAX_AMOUNT]?.toDoubleOrNull() ?: 0.0 }.first()
    }

    fun getAppDhrate(): String = runBlocking {
        context.dataStore2.data.map { prefs -> prefs[APP_DHRATE].orEmpty() }.first()
    }

    suspend fun saveTeenModeUnlockDate(date: String) {
        context.dataStore2.edit { prefs ->
            prefs[TEEN_MODE_UNLOCKED_DATE] = date
        }
    }

    /** Runs one of this package's edit blocks (compiled `suspend (MutablePreferences) -> Unit`). */
    @Suppress("UNCHECKED_CAST")
    suspend fun edit(block: Any) {
        // The cast is unchecked. An argument that isn't a suspend function taking
        // MutablePreferences fails with a ClassCastException, either here or when DataStore
        // invokes it. DataStore runs the block as one transaction, so all of its writes commit
        // together or not at all.
        context.dataStore2.edit(block as suspend (MutablePreferences) -> Unit)
    }

    // ---------------- session ----------------
    suspend fun setAppDhrate(accessToken: String) = edit(SetNamePreference(accessToken, null))
    suspend fun saveAccessToken(token: String) = setAppDhrate(token)

    /** One login's token pair in one edit: two logins at once never leave one's access token with the other's refresh token. */
    suspend fun saveTokens(accessToken: String, refreshToken: String?) = context.dataStore2.edit { prefs ->
        prefs[TOKEN] = accessToken
        // A null refreshToken leaves whatever refresh token was already stored next to the new
        // access token.
        refreshToken?.let { prefs[REFRESH_TOKEN] = it }
    }
    suspend fun saveRefreshToken(token: String) = setAppRate(token)
    fun getAccessToken(): String? = getAppRate()
    fun token(): String? = getAppRate()
    fun getToken(): String? = getAppRate()
    // Returns null when no refresh token is stored.
    fun getRefreshToken(): String? = runBlocking { context.dataStore2.data.first()[REFRESH_TOKEN] }
    @get:JvmName("appRateToken")
    val appRate: String? get() = getAppRate()

    suspend fun saveUserInfo(id: Int, uid: String, account: String, name: String, avatar: String, code: String) =
        edit(SetProfileSettings(id, uid, account, name, avatar, code, null))
    suspend fun saveUser(id: Int, uid: String, account: String, name: String, avatar: String, code: String) =
        saveUserInfo(id, uid, account, name, avatar, code)
    // Keeps teen-mode state and the prefix caches across logout, unlike clearSession.
    suspend fun logout() = clearSessionKeepTeenMode()
    fun userId(): Int = getUserId()
    // A missing id emits 0. Like userIdFlow, it emits again on any change in the store.
    fun observeUserId(): Flow<Int> = userIdFlow.map { it ?: 0 }
    fun getUserInfo(): String = getUserName()
    fun getNickname(): String = getUserName()
    fun getAvatarUrl(): String = getUserAvatar()
    fun getOpenId(): String = runBlocking { context.dataStore2.data.first()[USER_ACCOUNT].orEmpty() }
    // Converts the login flag into 1 or 0. Since isLoggedInFlow treats a missing key as false, an
    // empty store gives 0.
    fun getBindState(): Int = if (runBlocking { isLoggedInFlow.first() }) 1 else 0
    // The raw stream of the whole store, for callers that need several keys from one snapshot.
    val preferencesFlow: Flow<Preferences> get() = context.dataStore2.data
    fun realNameCardNo(): String? = runBlocking { context.dataStore2.data.first()[USER_CARDNO] }
    suspend fun storeIdCardNo(cardNo: String?) = edit(SetOptionalString(cardNo, null))
    suspend fun storeRealName(realName: String?) = edit(SetOptionalRealName(realName, null))

    // ---------------- device ----------------
    fun getDeviceId(): String? = runBlocking { DeviceIdReader(this@AppPreferences)() }
    suspend fun saveDeviceId(id: String) = edit(SetStringPref(id, null))
    fun getOaid(): String? = runBlocking { FetchOaidSetting(this@AppPreferences)() as String? }
    suspend fun saveOaid(oaid: String) = edit(SetStringPrefG(oaid, null))
    fun getImei(): String? = runBlocking { FetchUntypedSetting(this@AppPreferences)() as String? }
    suspend fun saveImei(imei: String) = edit(SetStringPrefC(imei, null))
    fun getChannel(): String = config.DeviceConstants.CHANNEL
    fun getCachedPublicIp(): String? = runBlocking { CachedPublicIpReader(this@AppPreferences)() }
    // Writes the key directly in its own edit.
    suspend fun saveCachedPublicIp(ip: String) { context.dataStore2.edit { it[CACHED_PUBLIC_IP] = ip } }
    fun ip(): String? = getCachedPublicIp()
    suspend fun setIpAddress(url: String) = edit(SetStringPrefF(url, null))
    suspend fun setPrivacyAgreed() = edit(SetTruePrefC(2, null))
    // Writes only the in-session dismissal flag and leaves FULI_MARQUEE_DISMISS_DATE unchanged.
    suspend fun setMarqueeDismissed(dismissed: Boolean) { context.dataStore2.edit { it[FULI_MARQUEE_DISMISSED_IN_SESSION] = dismissed } }
    suspend fun setDeviceInfoUploaded() = edit(SetTruePref(2, null))
    suspend fun setDeviceActivated(activateId: Int) = edit(SetFlagAndInteger(activateId, null))
    suspend fun setClick() = edit(SetTruePrefB(2, null))

    // ---------------- rates and review flag ----------------
    suspend fun setRate(rate: Double) = edit(SetDoublePreference(rate, null))
    suspend fun updateRate(rate: Double) = setRate(rate)
    fun getRate(): Double = runBlocking { FetchDoubleOrPoint4(this@AppPreferences)() }
    suspend fun updateDhRate(dhRate: Double) = edit(SetDoublePref(dhRate, null))
    fun getDhRate(): Double = runBlocking { DoubleSettingReader(this@AppPreferences)() }
    @get:JvmName("dhRateValue")
    val dhRate: Double get() = getDhRate()
    fun getFk(): Int = runBlocking { IntSettingReader(this@AppPreferences)() }
    /** The review flag `fk` (1 = review mode). */
    @get:JvmName("activateIdFk")
    val activateId: Int get() = getFk()
    suspend fun reviewModeUpdatedAt(): Long = LongSettingReader(this)()
    suspend fun saveReviewMode(fk: Int, source: String, role: Int?) = updateFkCache(fk, source, role)
    @get:JvmName("rewardedEcpmYuanValue")
    val rewardedEcpmYuan: Double get() = getRewardedEcpmYuan()
    // A get() property, so each access builds a new Flow over the store. It emits on every change,
    // with unparsable text reading as 0.0.
    val rewardedEcpmState: Flow<Double>
        get() = context.dataStore2.data.map { it[REWARDED_ECPM_YUAN]?.toDoubleOrNull() ?: 0.0 }
    /** The review flag `fk` as it changes. */
    val reviewModeState: Flow<Int>
        get() = context.dataStore2.data.map { it[FK] ?: 0 }
    fun getCachedRewardedEcpmYuan(): Double = getRewardedEcpmYuan()
    @get:JvmName("questionFkMaxValue")
    val questionFkMax: Int get() = getQuestionFkMax()

    // ---------------- ads ----------------
    suspend fun updateAdLogic(
        showInterstitial: Boolean,
        interstitialInterval: Int,
        closeButtonDelay: Int,
        autoLoadAdv: String?,
        advCpTime: Int?,
        yyAdvStatus: String?,
        adLogStatus: String?,
    ) = edit(
        MultiPreferenceEdit(
            showInterstitial, interstitialInterval, closeButtonDelay, autoLoadAdv, advCpTime, yyAdvStatus, adLogStatus, null
        )
    )
    fun getAdvCpTime(): Int = runBlocking { ReadAdAdvCpTime(this@AppPreferences)() }
    fun advCpTime(): Int = getAdvCpTime()
    suspend fun storeAdvCpTime(seconds: Int) = edit(IntPairEdit(seconds, null))
    fun getAutoLoadAdv(): String = runBlocking { ReadAdAutoLoadAdv(this@AppPreferences)() }
    fun autoLoadAdv(): String = getAutoLoadAdv()
    @get:JvmName("autoLoadAdvValue")
    val autoLoadAdv: String get() = getAutoLoadAdv()
    fun getShowInterstitial(): Boolean = runBlocking { ReadAdShowInterstitial(this@AppPreferences)() }
    fun isShowInterstitial(): Boolean = getShowInterstitial()
    fun isInterstitialEnabled(): Boolean = getShowInterstitial()
    // Returns one normalized snapshot of the cp counts, empty when nothing is cached or the JSON
    // is invalid.
    fun getCpTabs(): Map<String, Int> = runBlocking { cpTabsFlow.first() }
    // Delegates to getCpCountOrZero, so a negative index or an absent "cp" key gives 0.
    fun getCpInterval(cpIndex: Int): Int = getCpCountOrZero(cpIndex)
    suspend fun setAdShowPosition(position: Int?) = edit(NullableIntEdit(position, null))
    fun readAdShowPosition(): Int? = runBlocking { ReadNonNegativeInt(this@AppPreferences)() }
    // Stores the flag directly. bottomHomeTabVisibleFlow emits null until the first call.
    suspend fun setBottomTab(show: Boolean) { context.dataStore2.edit { it[BOTTOM_HOME_TAB_VISIBLE] = show } }
    suspend fun saveShowBottomTab(show: Boolean) = setBottomTab(show)
    fun readHomeTabEnabled(): Boolean = runBlocking { ReadBottomHomeTabVisible(this@AppPreferences)() }
    fun readTabEnabledMap(): Map<Int, Boolean> = runBlocking { StringSettingLoader(this@AppPreferences)() }
    // Blocks on every access and returns an empty string when no app id is stored.
    val cachedWxAppId: String get() = runBlocking { context.dataStore2.data.first()[WX_APP_ID].orEmpty() }
    suspend fun cacheWxAppId(appId: String?) = edit(TrimmedStringEdit(appId, null))
    suspend fun cacheBeian(beian: String) = setBeian(beian)
    suspend fun cacheFuliName(name: String?) = edit(SetTrimmedStringPref(name, null))
    suspend fun cacheMaxAmount(amount: Double) = edit(SetClampedDoublePref(amount, null))
    suspend fun cacheMineFeedAdOpen(value: String?) = edit(SetStringOrZeroPref(value, null))
    // Trims the value and stores "0" for null or blank input: " 1 " stores "1", and "  " stores
    // "0".
    suspend fun cacheYyAdvStatus(value: String?) { context.dataStore2.edit { it[YY_ADV_STATUS] = value?.trim().orEmpty().ifBlank { "0" } } }
    suspend fun cacheAdLogStatus(value: String?) = edit(TrimmedOrOneStringEdit(value, null))
    // Uses the same "0" default that cacheYyAdvStatus writes for blank input, so an unset key and
    // a blank server value read alike.
    fun getNumericString(): String = runBlocking { context.dataStore2.data.first()[YY_ADV_STATUS] ?: "0" }
    fun getUserEventReportSwitch(): String = runBlocking { StringSettingDefaultReader(this@AppPreferences)() }
    fun isBgMusicEnabled(): Boolean = runBlocking { ReadMusicOn(this@AppPreferences)() }

    // ---------------- teen mode ----------------
    fun getTeenModePassword(): String? = runBlocking { context.dataStore2.data.first()[TEEN_MODE_PASSWORD_HASH] }
    // Returns the stored teen-mode password hash, or null when none is stored.
    fun getRawValue(): String? = getTeenModePassword()
    /** An activated device counts as having a teen-mode password. */
    val isIsAnonymousUserBlocking: Boolean get() = isDeviceActivated()
    // 0 when no teen-mode state has been saved.
    fun getTeenModeTimestamp(): Long = runBlocking { context.dataStore2.data.first()[TEEN_MODE_UPDATED_AT] ?: 0L }
    // Goes through getCpCount, so seconds of 0 or less only read today's total, and positive
    // seconds are added to it atomically.
    suspend fun addUsageSeconds(seconds: Int, dateKey: String): Int = getCpCount(seconds, dateKey)
    // 40 only while setTeenModeLimitMinutes has never been called.
    fun readDailyLimitMinutes(): Int = runBlocking { context.dataStore2.data.first()[TEEN_MODE_LIMIT_MINUTES] ?: 40 }
    fun readUnlockedForDate(dateKey: String): Boolean = runBlocking { StringMatchReader(this@AppPreferences, dateKey)() }

    // ---------------- cached config ----------------
    suspend fun storeBeian(vipListJson: String) = edit(StringValueEdit(vipListJson, null))
    // Null when no VIP list has been stored.
    fun getCachedVipJson(): String? = runBlocking { context.dataStore2.data.first()[VIP_LIST_JSON] }

    /** The VIP levels as the server last sent them, read back by getCachedVipJson. */
    suspend fun saveVipLevelsJson(json: String) {
        context.dataStore2.edit { prefs -> prefs[VIP_LIST_JSON] = json }
    }
    // Blocks on each access, the same as getCachedVipJson.
    val vipCache: String? get() = getCachedVipJson()
    suspend fun storeInviteConfig(json: String) = edit(SetStringPrefD(json, null))
    suspend fun storeWithdrawAmountList(json: String) = edit(SecondStringValueEdit(json, null))
    suspend fun storeInviteYqList(json: String) = edit(SetStringPrefE(json, null))
    suspend fun storeConfigList(json: String) { context.dataStore2.edit { it[CONFIG_LIST_JSON] = json } }
    fun getConfigListJson(): String? = runBlocking { ConfigListReader(this@AppPreferences)() }
    fun getCachedConfigJson(): String? = getConfigListJson()
    suspend fun storeCoinPrice(coin: Double) = edit(SecondDoubleAsStringEdit(coin, null))
    suspend fun storeCashPrice(cash: Double) = edit(DoubleAsStringEdit(cash, null))
    suspend fun storeAppListEnabled(value: String) = edit(FourthStringValueEdit(value, null))
    // A null value is replaced by "1" before applyTwoauth runs, and the whole change happens in
    // one edit.
    suspend fun storeTwoauthEnabled(value: String?) { context.dataStore2.edit { it.applyTwoauth(value ?: "1") } }
    suspend fun storeTwoauthScenes(value: String?) = edit(SetAnswerPreference(value, null))
    suspend fun storeTwoauthWithdrawThreshold(value: String?) = edit(SetDefaultedZeroPointOne(value, null))
    suspend fun storeTwoauthDailyFailLimit(value: String?) = edit(SetDefaultedThreeString(value, null))
    suspend fun saveFuliPage(page: FuliPageResponse) = edit(SetPageResponsePref(page, null))
    suspend fun clearFuliPageCache() {
        // Both keys are removed in one edit, so a page is never left without its owner id or the
        // reverse.
        context.dataStore2.edit {
            it.remove(FULI_PAGE_CACHE_JSON)
            it.remove(FULI_PAGE_CACHE_USER_ID)
        }
    }
    fun getDesktopWidgetConfigJson(): String? = runBlocking { DesktopWidgetConfigReader(this@AppPreferences)() }
    // Stores the raw text without validating it.
    suspend fun saveDesktopWidgetConfigJson(json: String) { context.dataStore2.edit { it[DESKTOP_WIDGET_CONFIG_JSON] = json } }

    fun getFetchObject(): String? = runBlocking { FetchObjectSetting(this@AppPreferences)() as String? }
    /** The message of the account-disabled event (code 40103), for the blocking dialog. */
    suspend fun loadMessage(): String? = account.AppModule.chapterEvents.value?.message
    suspend fun setEventEnabled(value: String) = edit(SetStringPrefB(value, null))
    // A stored value of 0 or below, or none at all, gives defaultValue: with defaultValue 10, a
    // stored 0 returns 10 and a stored 25 returns 25.
    suspend fun getQuestionFkMax(defaultValue: Int): Int = FetchPositiveIntSetting(this)().takeIf { it > 0 } ?: defaultValue
    suspend fun readFuliPageCache(): FuliPageResponse? = loadFuliPageCache()
    fun getLanguage(): String = runBlocking { FetchCountryCode(this@AppPreferences)() }

    // ---------------- values of the cached app/user/config configList ----------------
    /** The value stored under [name] in the configList JSON that storeConfigList caches. */
    fun configValue(name: String): String? {
        // Each call re-reads the store and re-parses the whole cached list, blocking the caller.
        // Blank text returns null.
        val raw = getConfigListJson()?.trim().orEmpty()
        if (raw.isEmpty()) return null
        return runCatching {
            // If a name appears more than once, the first matching item wins. A parse failure or a
            // missing name returns null.
            gson.fromJson(raw, Array<com.zq.zqbao.data.remote.model.ConfigItem>::class.java)
                ?.firstOrNull { it.name == name }?.value
        }.getOrNull()
    }
    // Trimmed and parsed: " 2 " gives 2, while "x" or a missing entry gives 0.
    fun answerMode(): Int = configValue("answerMode")?.trim()?.toIntOrNull() ?: 0
    // Only the exact text "1" after trimming counts as required.
    fun isRealNameRequired(): Boolean = configValue("realNameRequired")?.trim() == "1"
    fun realNameScope(): String? = configValue("realNameScope")
    // Reads true unless the trimmed value is exactly "0", so a missing entry or an empty config
    // list leaves the popup enabled.
    fun isRewardPopupEnabled(): Boolean = configValue("rewardPopup")?.trim() != "0"
    // Not trimmed, unlike the neighbouring readers. A missing entry returns "0".
    fun getFlipCardSwitch(): String = configValue("flipCardSwitch") ?: "0"
    // Trimmed and parsed as Long. A missing or non-numeric value gives 0.
    fun rewardLoadTimeout(): Long = configValue("rewardLoadTimeout")?.trim()?.toLongOrNull() ?: 0L
    // Uses the same trim-and-parse rule as answerMode, falling back to 0.
    fun getAdMode(): Int = configValue("adMode")?.trim()?.toIntOrNull() ?: 0
    fun getCodeId(): String? = configValue("codeId")
    suspend fun setFlowType(flowType: Int) = edit(SetIntPref(flowType, null))
    suspend fun getFkUpdatedAt(): Long = LongSettingReader(this)()
    fun shouldPlayBgMusic(): Boolean = isBgMusicEnabled()
    /** The rewarded-video preload flag ("1" = preload). */
    fun readFlag(): String = getAutoLoadAdv()
}
