package app.ads

import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲 SDK 初始化回调。
 */
internal class SdkInitCallback : TTAdSdk.Callback {
    override fun success() {
        // State is set before stateFlow is published, so collectors see the new values.
        sdkStarted = true
        startTimeMillis = System.currentTimeMillis()
        AdLogManager.d("  isSdkReady=${TTAdSdk.isSdkReady()}")
        AdLogManager.d("  isStarted=$sdkStarted")
        stateFlow.value = true
    }

    override fun fail(code: Int, msg: String?) {
        AdLogManager.e("  code=$code, msg=$msg")
        sdkStarted = false
        startTimeMillis = 0L
        stateFlow.value = false
    }
}
