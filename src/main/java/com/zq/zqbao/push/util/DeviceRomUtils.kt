/*
 * Picks the push channel from the device maker and brand, falling back to the WebSocket channel
 * when no known maker appears.
 */
package com.zq.zqbao.push.util

import android.os.Build
import com.zq.zqbao.push.PushChannel
import java.util.Locale

/**
 * 根据手机厂商选择推送通道；识别不出的厂商走 WebSocket 保底通道。
 */
object DeviceRomUtils {
    fun detectPushChannel(): PushChannel {
        val maker = "${Build.MANUFACTURER} ${Build.BRAND}".lowercase(Locale.ROOT)
        // The first match wins, so a device reporting "HUAWEI HONOR" contains both names and gets
        // HONOR because that branch comes first.
        return when {
            "honor" in maker -> PushChannel.HONOR
            "huawei" in maker -> PushChannel.HUAWEI
            "xiaomi" in maker || "redmi" in maker -> PushChannel.XIAOMI
            "oppo" in maker || "oneplus" in maker || "realme" in maker -> PushChannel.OPPO
            "vivo" in maker || "iqoo" in maker -> PushChannel.VIVO
            "meizu" in maker -> PushChannel.MEIZU
            else -> PushChannel.WEBSOCKET
        }
    }
}
