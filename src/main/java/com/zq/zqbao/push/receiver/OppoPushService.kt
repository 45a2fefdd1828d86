/*
 * Receives OPPO push SDK result callbacks through a callback object rather than a service
 * subclass. Only onRegister has an effect: it forwards a successful registerID to PushManager as
 * the OPPO token. The unregister, status, push-time and error callbacks only format text for the
 * log hook, which discards it.
 */
package com.zq.zqbao.push.receiver

import com.heytap.msp.push.callback.ICallBackResultService
import com.zq.zqbao.push.PushChannel
import com.zq.zqbao.push.PushManager

/**
 * OPPO推送回调
 *
 * 处理OPPO推送注册回调和状态回调。
 */
class OppoPushService : ICallBackResultService {
    
    companion object {
        private const val TAG = "OppoPushService"
    }
    
    /**
     * 注册回调
     *
     * @param responseCode 响应码，0表示成功
     * @param registerID 注册ID（Token）
     */
    override fun onRegister(responseCode: Int, registerID: String?) {
        // Both conditions must hold. A responseCode of 0 with a null or empty registerID still
        // goes to the failure branch. The isNullOrEmpty check also smart-casts registerID to
        // String for take and onTokenReceived.
        if (responseCode == 0 && !registerID.isNullOrEmpty()) {
            // 注册成功，通知 PushManager
            log("OPPO推送注册成功, registerID: ${registerID.take(10)}...")
            // For a 32-character id, the log line above keeps only the first 10 characters, while
            // the full id is passed here.
            PushManager.onTokenReceived(PushChannel.OPPO, registerID)
        } else {
            log("OPPO推送注册失败, responseCode: $responseCode")
        }
    }
    
    /**
     * 取消注册回调
     */
    override fun onUnRegister(responseCode: Int) {
        log("OPPO推送注销结果: $responseCode")
    }
    
    /**
     * 获取推送状态回调
     */
    override fun onGetPushStatus(responseCode: Int, status: Int) {
        log("OPPO推送状态: responseCode=$responseCode, status=$status")
    }
    
    /**
     * 获取通知状态回调
     */
    override fun onGetNotificationStatus(responseCode: Int, status: Int) {
        log("OPPO通知状态: responseCode=$responseCode, status=$status")
    }
    
    /**
     * 设置推送时间回调
     */
    override fun onSetPushTime(responseCode: Int, pushTime: String?) {
        log("OPPO推送时间设置: responseCode=$responseCode")
    }
    
    /**
     * 错误回调
     */
    override fun onError(errorCode: Int, message: String?) {
        log("OPPO推送错误: errorCode=$errorCode, message=$message")
    }
    
    /**
     * 日志钩子，当前不输出任何内容。
     */
    private fun log(message: String) {
    }
}
