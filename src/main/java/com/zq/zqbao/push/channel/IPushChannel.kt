package com.zq.zqbao.push.channel

import android.content.Context
import com.zq.zqbao.push.PushChannel

/**
 * 推送渠道统一接口
 *
 * 所有推送厂商 SDK 都通过此接口统一管理。
 */
interface IPushChannel {
    /** 渠道标识 */
    val channel: PushChannel

    /**
     * 注册推送（获取 Token）
     */
    fun register(context: Context)

    /**
     * 注销推送
     */
    fun unregister(context: Context)

    /**
     * 获取当前已注册的推送 Token
     * @return Token 字符串，未注册返回 null
     */
    fun getToken(): String?

    /**
     * 判断当前设备是否支持此推送渠道
     */
    fun isSupported(context: Context): Boolean
}
