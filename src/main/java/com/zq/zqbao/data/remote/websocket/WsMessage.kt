/*
 * Defines the JSON envelope for WebSocket frames: a type, an optional payload, and a random UUID
 * id and creation time that are filled in when a message is built. Companion factories build
 * heartbeat and business messages. fromJson and toJson share one Gson instance for parsing and
 * serialising.
 */
package com.zq.zqbao.data.remote.websocket

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.util.UUID

/**
 * WebSocket 消息模型
 */
data class WsMessage(
    @SerializedName("type")
    val type: String,

    @SerializedName("data")
    val data: Any? = null,

    @SerializedName("msgId")
    val msgId: String = UUID.randomUUID().toString(),

    @SerializedName("timestamp")
    val timestamp: Long = System.currentTimeMillis()
) {
    companion object {
        // 消息类型常量
        const val TYPE_HEARTBEAT = "heartbeat"
        const val TYPE_MESSAGE = "message"
        const val TYPE_NOTIFICATION = "notification"
        const val TYPE_SYSTEM = "system"

        private val gson = Gson()

        /**
         * 从 JSON 字符串解析消息
         */
        fun fromJson(json: String): WsMessage? {
            // Any Gson parse failure, such as malformed JSON, is swallowed and returned as null,
            // so callers must handle a null result.
            return try {
                gson.fromJson(json, WsMessage::class.java)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * 创建心跳消息
         */
        fun heartbeat(): WsMessage {
            // The payload is the map {"event": "ping"}, so it serialises as a nested JSON object.
            return WsMessage(
                type = TYPE_HEARTBEAT,
                data = mapOf("event" to "ping")
            )
        }

        /**
         * 创建业务消息
         */
        fun message(data: Any?): WsMessage {
            return WsMessage(
                type = TYPE_MESSAGE,
                data = data
            )
        }
    }

    /**
     * 转换为 JSON 字符串
     */
    fun toJson(): String {
        // Because data is typed Any?, Gson serialises it by its runtime type, so maps and data
        // classes become nested JSON objects.
        return gson.toJson(this)
    }
}
