package com.zq.zqbao.push

/**
 * 推送通道类型
 */
enum class PushChannel(val channelName: String) {
    /** 小米推送 */
    XIAOMI("xiaomi"),
    
    /** 华为推送 */
    HUAWEI("huawei"),
    
    /** OPPO 推送 */
    OPPO("oppo"),
    
    /** VIVO 推送 */
    VIVO("vivo"),
    
    /** 魅族推送 */
    MEIZU("meizu"),
    
    /** 荣耀推送 */
    HONOR("honor"),
    
    /** WebSocket 保底通道 */
    WEBSOCKET("websocket");
    
    companion object {
        /**
         * Any name that is not an exact, case-sensitive match falls back to WEBSOCKET.
         */
        fun fromName(name: String): PushChannel {
            return entries.find { it.channelName == name } ?: WEBSOCKET
        }
    }
}
