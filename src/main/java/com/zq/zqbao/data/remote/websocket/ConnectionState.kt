package com.zq.zqbao.data.remote.websocket

/**
 * WebSocket 连接状态
 */
enum class ConnectionState {
    /**
     * Entry order fixes each state's ordinal, so reordering entries changes their ordinal values.
     */
    DISCONNECTED,  // 未连接
    CONNECTING,    // 连接中
    CONNECTED,     // 已连接
    RECONNECTING   // 重连中
}
