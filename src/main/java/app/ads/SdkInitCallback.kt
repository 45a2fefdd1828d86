/*
 * Stores the ad SDK's init outcome in AdSdkState. stateFlow is completed with true or false only
 * after the started flag and start time are set, so anything waiting on it sees the updated
 * fields.
 */
package app.ads

import com.bytedance.sdk.openadsdk.TTAdSdk

/**
 * 穿山甲 SDK 初始化回调。
 */
class SdkInitCallback : TTAdSdk.Callback {
    override fun success() {
        AdSdkState.sdkStarted = true
        AdSdkState.startTimeMillis = System.currentTimeMillis()
        AdLogManager.d("  isSdkReady=${TTAdSdk.isSdkReady()}")
        AdLogManager.d("  isStarted=${AdSdkState.sdkStarted}")
        AdSdkState.stateFlow.complete(true)
    }

    override fun fail(code: Int, msg: String?) {
        AdLogManager.e("  code=$code, msg=$msg")
        AdSdkState.sdkStarted = false
        AdSdkState.startTimeMillis = 0L
        AdSdkState.stateFlow.complete(false)
    }
}
