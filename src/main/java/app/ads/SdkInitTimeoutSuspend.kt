package app.ads

import kotlin.jvm.internal.Ref

/** Reports the GroMore SDK init timeout as a load failure and notifies the callback. */
inline fun GroMoreAdManager.reportSdkInitTimeout(adType: AdSlotType, sessionIdRef: Ref.ObjectRef<String?>, callback: AdCallback?) {
    AdLog.d("GroMore SDK 初始化超时: type=${adType.code}, timeout=${10_000}ms")
    // When there is no session id yet, a fresh one is generated so the timeout is still reported.
    GroMoreAdManager.reportAdEvent(this, adType, AdEventType.LOAD_FAIL, sessionIdRef.element ?: generateSessionId(adType), "sdk_ready_timeout")
    callback?.onFail(-1001, "GroMore SDK 初始化超时")
}
