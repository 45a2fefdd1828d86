package com.zq.zqbao.push

/**
 * 统一的推送消息数据模型
 */
data class PushMessage(
    /** 消息唯一ID */
    val messageId: String? = null,

    /** 消息标题 */
    val title: String = "",

    /** 消息内容 */
    val content: String = "",

    /** 消息类型：1=系统通知, 2=营销活动, 3=个人通知 */
    val type: Int = TYPE_SYSTEM,

    /** 跳转类型：0=无跳转, 1=App页面, 2=H5页面 */
    val linkType: Int = LINK_NONE,

    /** 跳转目标（页面路径 或 URL） */
    val linkValue: String? = null,

    /** 来源推送渠道标识 */
    val channel: PushChannel = PushChannel.WEBSOCKET,

    /** 附加数据（自定义扩展字段） */
    val extra: Map<String, String>? = null,

    /** 消息时间戳（毫秒） */
    val timestamp: Long = System.currentTimeMillis()
) {
    /**
     * type and linkType are plain Ints, so values outside these constants are accepted as-is.
     * Missing values default to TYPE_SYSTEM and LINK_NONE.
     */
    companion object {
        // 消息类型常量
        const val TYPE_SYSTEM = 1       // 系统通知
        const val TYPE_PROMOTION = 2    // 营销活动
        const val TYPE_PERSONAL = 3     // 个人通知

        // 跳转类型常量
        const val LINK_NONE = 0         // 无跳转
        const val LINK_APP_PAGE = 1     // App页面
        const val LINK_H5 = 2           // H5页面
    }
}
