/*
 * Shared constants for the push module: preference keys, notification channel ids and display
 * names, notification extra keys, per-vendor configuration keys, a base notification id and server
 * API paths. Holds declarations only, with no logic.
 */
package com.zq.zqbao.push

/**
 * 推送相关常量
 */
object PushConstants {
    private const val TAG = "Push"
    
    // ========== SharedPreferences Key ==========
    const val PREF_PUSH_TOKEN = "push_token"
    /**
     * Preference keys for the stored token, the channel it came from and the flag saying it was
     * sent to the server.
     */
    const val PREF_PUSH_CHANNEL = "push_channel"
    const val PREF_PUSH_TOKEN_REPORTED = "push_token_reported"
    
    // ========== 通知渠道 ID ==========
    const val CHANNEL_ID_PERSONAL = "push_personal"
    const val CHANNEL_ID_PROMOTION = "push_promotion"
    const val CHANNEL_ID_SYSTEM = "push_system"
    
    // ========== 通知渠道名称 ==========
    const val CHANNEL_NAME_PERSONAL = "个人消息"
    const val CHANNEL_NAME_PROMOTION = "活动推广"
    const val CHANNEL_NAME_SYSTEM = "系统通知"
    
    // ========== 通知 Extra Key ==========
    const val EXTRA_MESSAGE_ID = "push_message_id"
    const val EXTRA_MESSAGE_TYPE = "push_message_type"
    /**
     * The link type and link value extras carry the linkType and linkValue fields that
     * PushManager.parseMessage reads from JSON messages.
     */
    const val EXTRA_LINK_TYPE = "push_link_type"
    const val EXTRA_LINK_VALUE = "push_link_value"
    const val EXTRA_PUSH_DATA = "push_data"
    
    // ========== 厂商配置 Key (不同厂商使用不同的 AppID/AppKey) ==========
    const val KEY_XIAOMI_APP_ID = "push_xiaomi_app_id"
    const val KEY_XIAOMI_APP_KEY = "push_xiaomi_app_key"
    
    /**
     * Huawei and Honor have only an app id key, while OPPO uses a key and a secret instead of an
     * id.
     */
    const val KEY_HUAWEI_APP_ID = "push_huawei_app_id"
    
    const val KEY_OPPO_APP_KEY = "push_oppo_app_key"
    const val KEY_OPPO_APP_SECRET = "push_oppo_app_secret"
    
    const val KEY_VIVO_APP_ID = "push_vivo_app_id"
    const val KEY_VIVO_APP_KEY = "push_vivo_app_key"
    
    const val KEY_MEIZU_APP_ID = "push_meizu_app_id"
    const val KEY_MEIZU_APP_KEY = "push_meizu_app_key"
    
    const val KEY_HONOR_APP_ID = "push_honor_app_id"
    
    // ========== 通知 ID 起始值 ==========
    const val NOTIFICATION_ID_BASE = 20000
    
    // ========== API 路径 ==========
    const val API_PUSH_MESSAGES = "app/push/messages"
    /**
     * {id} is a path placeholder to be filled with the message id.
     */
    const val API_PUSH_MESSAGE_READ = "app/push/message/{id}/read"
    const val API_REGISTER_TOKEN = "app/push/token"
    /**
     * Registering and unregistering a token use the same path string.
     */
    const val API_UNREGISTER_TOKEN = "app/push/token"
}
